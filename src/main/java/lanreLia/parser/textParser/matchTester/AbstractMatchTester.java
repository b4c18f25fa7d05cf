package lanreLia.parser.textParser.matchTester;

import kiwa.common.FileIOStringCreatable;

import kiwaui.AbstractItem;

/**
 * A test that tells whether a field of the source text belongs to a field type.
 */
public abstract class AbstractMatchTester extends AbstractItem implements FileIOStringCreatable{
    
    /**
     * True when the field text s belongs to this tester's field type.
     */
    public abstract boolean matches(String s);
}
