package lanreLia.parser.textParser.matchTester;

import java.io.BufferedReader;

import kiwaui.AbstractItem;
import kiwaui.AbstractItemManager;

/**
 * The AbstractItemManager of the match testers: each saved tester starts with its kind.
 */
public class MatchTestItemManager extends AbstractItemManager {
    
    protected AbstractItem generateNewItem(BufferedReader r)throws Exception{
        // A null line means the reader is exhausted, so no further item is made.
        String kind = r.readLine();
        if(kind == null)return null;
        AbstractMatchTester item = null;
        // The kind is trimmed first; an unknown kind makes valueOf throw IllegalArgumentException.
        switch(MatchTester.valueOf(kind.trim())){
            case LIST:
                item = new MatchTesterUsingMatchList();
                break;
        }
        // the tester reads the rest of its lines
        if(item.loadFromReader(r)){
            return item;
        }else{
            return null;
        }
    }
    
}
