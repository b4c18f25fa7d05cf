/*
 * Same settings as DefaultConvertOption under a distinct type; it adds nothing.
 */
package lanreLia.option;

public class TextConvertOption extends DefaultConvertOption {
}
