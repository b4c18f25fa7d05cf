/*
 * Creates RuleFieldOrder items for the item manager by loading each from the reader, handing back
 * null whenever loadFromReader reports failure.
 */
package lanreLia.parser.textParser.rule;

import java.io.BufferedReader;

import kiwaui.AbstractItem;
import kiwaui.AbstractItemManager;

/**
 * AbstractItemManagerの実装。RuleFieldOrderを管理する
 */
public class RuleFieldOrderItemManager extends AbstractItemManager {
    
    protected AbstractItem generateNewItem(BufferedReader r)throws Exception{
        RuleFieldOrder item = new RuleFieldOrder();
        // 新しくデータを読み込む
        if(item.loadFromReader(r)){
            return item;
        }else{
            return null;
        }
    }
    
}
