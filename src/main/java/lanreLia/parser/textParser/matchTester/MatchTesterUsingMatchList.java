/*
 * Decides whether a string equals any entry of a fixed list of strings, and saves or restores that
 * list with the tester's name and protect flag as newline-separated lines. loadFromReader gathers
 * the lines that follow the type line and hands them to parseLoadString, which reads them in the
 * same order createSaveString writes them.
 */
package lanreLia.parser.textParser.matchTester;

import java.io.BufferedReader;
import java.util.ArrayList;

public class MatchTesterUsingMatchList extends AbstractMatchTester{
    protected String[] list;
    public static final MatchTester TYPE = MatchTester.LIST;
    
    public MatchTesterUsingMatchList(String[] list){
        this.list = list;
    }
    
    public MatchTesterUsingMatchList(){
        list = null;
    }
    
    /**
     * Exact, case-sensitive comparison; a null or empty list never matches.
     */
    public boolean matches(String s){
        if(list == null || list.length == 0)return false;
        for(String item : list){
            if(item.equals(s))return true;
        }
        return false;
    }
    
    /**
     * Expects list to be non-null. The lines are the TYPE value, name, protect flag, entry count,
     * then one line per entry.
     */
    public String createSaveString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append(TYPE);
        buffer.append("\n");
        buffer.append(name);
        buffer.append("\n");
        buffer.append(Boolean.toString(protect));
        buffer.append("\n");
        buffer.append(Integer.toString(list.length));
        buffer.append("\n");
        for(String s:list){
            buffer.append(s);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    
    /**
     * load holds name, protect flag, count and entries, without the type line; for example
     * {"n","false","2","a","b"} gives the list [a, b]. A count larger than the entries left throws
     * inside the try and yields false, after name and protect have already been set.
     */
    public boolean parseLoadString(String[] load){
        if(load == null || load.length < 3)return false;
        this.name = load[0];
        protect = Boolean.parseBoolean(load[1]);
        try{
            int maxLen = Integer.parseInt(load[2]);
            list = new String[maxLen];
            for(int i = 0 ; i < maxLen ; i ++){
                list[i] = load[i + 3];
            }
            return true;
        }catch(Exception ex){
            return false;
        }
    }

    
    public boolean loadFromReader(BufferedReader r)throws Exception{
        ArrayList<String> lines = new ArrayList<String>();
        // 名前を読み取る
        lines.add(r.readLine());
        // 保護ビットを読み取る
        lines.add(r.readLine());
        // 配列の大きさを読み取る
        String lenStr = r.readLine();
        int len = Integer.parseInt(lenStr);
        lines.add(lenStr);
        // 配列を読み取る
        for(int i = 0 ; i < len ; i ++){
            lines.add(r.readLine());
        }
        // 受け渡し
        return parseLoadString(lines.toArray(new String[lines.size()]));
    }
    
    
    
}
