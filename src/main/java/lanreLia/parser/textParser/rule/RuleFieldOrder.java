/*
 * Holds an ordered list of FieldOrderItems that a run of tokens must follow, and keeps a list of
 * the distinct language codes those items use. add and remove rebuild the code list after every
 * change; edits made directly on the list from getOrder leave it stale. matches walks the tokens
 * against the items from a start index.
 */
package lanreLia.parser.textParser.rule;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.util.ArrayList;

import kiwa.common.FileIOStringCreatable;

import kiwaui.AbstractItem;

import lanreLia.parser.textParser.Token;

public class RuleFieldOrder extends AbstractItem implements FileIOStringCreatable{
    protected ArrayList<FieldOrderItem> order;
    protected ArrayList<String> languageCodeList;
    
    public RuleFieldOrder(){
        order = new ArrayList<FieldOrderItem>();
        languageCodeList = new ArrayList<String>();
    }
    
    public void clear(){
        order.clear();
        languageCodeList.clear();
    }
    
    public void add(FieldOrderItem item){
        order.add(item);
        findLanguageCodes();
    }
    
    /**
     * Rebuilds from scratch, keeping codes in first-seen order and skipping duplicates.
     */
    protected void findLanguageCodes(){
        languageCodeList.clear();
        for(FieldOrderItem f : order){
            if(!languageCodeList.contains(f.getLanguageCode())){
                languageCodeList.add(f.getLanguageCode());
            }
        }
    }
    
    /**
     * An out-of-range index returns null and changes nothing.
     */
    public FieldOrderItem remove(int index){
        FieldOrderItem item = null;
        if(index >= 0 && index < order.size()){
            item = order.remove(index);
            findLanguageCodes();
        }
        return item;
    }
    
    public int size(){
        return order.size();
    }
    
    public ArrayList<FieldOrderItem> getOrder(){
        return order;
    }

    public ArrayList<String> getLanguageCodeList(){
        return languageCodeList;
    }
    
    public FieldOrderItem getFieldOrderItem(int idx){
        if(idx >= 0 && idx < order.size()){
            return order.get(idx);
        }
        return null;
    }

    /**
     * Each item, repeated or not, needs at least one token, so fewer tokens than items fails
     * early; tokens after the last matched item are ignored. With items [A repeated, B] and tokens
     * x y z where A matches x but not y and B matches y: x stays on A, y fails A so foIdx moves to
     * B, which matches and ends the loop, giving true without looking at z.
     */
    public boolean matches(Token[] input, int startIdx){
        if(input == null || startIdx >= input.length || order.isEmpty())return false;
        
        if(startIdx + size() > input.length)return false;
        
        int size = order.size();
        int endBound = input.length;
        int foIdx = 0;
        FieldOrderItem current = null;
        boolean repeat = false;
        String s;
        for(int srcIdx = startIdx ; foIdx < size && srcIdx < endBound ;srcIdx ++){
            s = input[srcIdx].getText();
            current = order.get(foIdx);
            boolean matched = current.matches(s);
            // a repeated item ends at the first token it doesn't match
            if(repeat && !matched){
                if(++foIdx == size)break;
                current = order.get(foIdx);
                matched = current.matches(s);
            }
            repeat = current.isRepetiton();
            if(!matched)return false;
            if(!repeat)foIdx++;
        }
        
        // Running out of tokens is accepted only while the last item is a repeated one; any other
        // unfilled item means no match.
        if(foIdx < size && !(repeat && foIdx == size - 1))return false;
        
        return true;
    }
    
    public boolean loadFromReader(BufferedReader r)throws Exception{
        return true; 
    }

    public boolean saveToWriter(BufferedWriter w)throws Exception{
        String s = createSaveString();
        if(s != null){
            w.write(s);
            return true;
        }
        return false;
    }


    /**
     * Failure is reported with an empty string, never null. Writes the name, the item count, then
     * each item's save string and a newline.
     */
    public String createSaveString(){
        try{
            StringBuffer buffer = new StringBuffer();
            buffer.append(name);
            buffer.append("\n" + order.size());
            for(FieldOrderItem f:order){
                buffer.append(f.createSaveString());
                buffer.append("\n");
            }
            return buffer.toString();
        }catch(Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    public boolean parseLoadString(String[] load){
        try{
            if(load == null )return false;
            
            return true;
        }catch(Exception ex){
            ex.printStackTrace();
            return false;
        }
    }
}
