/*
 * Describes one slot of a field order: the field type and language code it yields, the testers
 * that decide whether a token fits, the conditions that end a repeated slot, and the refiners
 * applied to text before testing and after a match. matches runs the before refiner and then
 * accepts on the first tester that matches; refine runs the after refiner;
 * isEndRepetitionCondition tells a repeated slot when to stop. The constructors and setters never
 * leave either refiner null, so these methods call them without checks.
 */
package lanreLia.parser.textParser.rule;

import kiwa.common.FileIOStringCreatable;
import kiwa.common.Language;

import lanreLia.parser.StringRefinerAction;
import lanreLia.parser.textParser.matchTester.AbstractMatchTester;

import simScript.FieldType;

public class FieldOrderItem implements FileIOStringCreatable{
    protected FieldType type;
    protected String languageCode;
    protected AbstractMatchTester[] matchTesters;
    protected AbstractMatchTester[] endConditions;
    protected StringRefinerAction beforeActions;
    protected StringRefinerAction afterActions;
    protected boolean repetiton;
    protected boolean mustNeed;
    
    
    /**
     * Leaves matchTesters and endConditions null and mustNeed false, so this item matches nothing
     * until testers are supplied.
     */
    public FieldOrderItem(){
        this.type = FieldType.UNIDENTIFIED;
        this.afterActions = new StringRefinerAction();
        this.beforeActions = new StringRefinerAction();
        this.repetiton = false;
        this.matchTesters = null;
        this.languageCode = Language.getDefaultLanguageCode();
    }
    
    public FieldOrderItem(FieldType type, String languageCode, AbstractMatchTester[] matchTesters, AbstractMatchTester[] endConditions, StringRefinerAction beforeActions, StringRefinerAction afterActions, boolean repetiton, boolean mustNeed){
        this.type = type;
        this.languageCode = languageCode;
        this.matchTesters = matchTesters;
        this.endConditions = endConditions;
        this.beforeActions = beforeActions;
        this.afterActions = afterActions;
        this.repetiton = repetiton;
        this.mustNeed = mustNeed;
        
        createRefinersIfNeeded();
    }
    
    /**
     * Replaces a null refiner with a new StringRefinerAction.
     */
    protected void createRefinersIfNeeded(){
        if(beforeActions == null)beforeActions = new StringRefinerAction();
        if(afterActions == null)afterActions = new StringRefinerAction();
    }
    
    public StringRefinerAction getAfterActions(){
        return afterActions;
    }
    
    public StringRefinerAction getBeforeActions(){
        return beforeActions;
    }
    
    public void setAfterActions(StringRefinerAction afterActions){
        this.afterActions = afterActions;
        if(this.afterActions == null)this.afterActions = new StringRefinerAction();
    }
    
    public void setBeforeActions(StringRefinerAction beforeActions){
        this.beforeActions = beforeActions;
        if(this.beforeActions == null)this.beforeActions = new StringRefinerAction();
    }
    
    public void setType(FieldType type){
        this.type = type;
    }
    
    public FieldType getType(){
        return type;
    }
    
    public boolean isRepetiton(){
        return repetiton;
    }
    
    public void setRepetiton(boolean repetiton){
        this.repetiton = repetiton;
    }

    /**
     * The testers see the refined text, not the raw input; null input or no tester array gives
     * false.
     */
    public boolean matches(String input){
        if(input == null || matchTesters == null)return false;
        String refinedInput = beforeActions.run(input);
        for(AbstractMatchTester mt : matchTesters){
            if(mt.matches(refinedInput))return true;
        }
        return false;
    }
    
    /**
     * Applies only the after refiner; the before refiner used by matches plays no part in the
     * result.
     */
    public String refine(String input){
        return afterActions.run(input);
    }

    
    public boolean isMustNeed(){
        return mustNeed;
    }
    
    public void setMustNeed(boolean mustNeed){
        this.mustNeed = mustNeed;
    }

    public void setLanguageCode(String languageCode){
        this.languageCode = languageCode;
    }
    
    public String getLanguageCode(){
        return languageCode;
    }

    /**
     * A non-repeated item, or one without end conditions, ends at once; otherwise the first end
     * condition that matches the raw, unrefined input ends it.
     */
    public boolean isEndRepetitionCondition(String input){
        if(!repetiton)return true;
        if(endConditions == null || endConditions.length == 0)return true;
        for(AbstractMatchTester condition : endConditions){
            if(condition.matches(input))return true;
        }
        
        return false;
    }

    
    /**
     * Writes the type and the language code, each followed by a newline, then the before refiner's
     * toString form.
     */
    public String createSaveString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append(type.toString());
        buffer.append("\n");
        buffer.append(languageCode);
        buffer.append("\n");
        buffer.append(beforeActions.toString());
        
        return buffer.toString();
    }

    
    public boolean parseLoadString(String[] load){
        return true;
    }
}
