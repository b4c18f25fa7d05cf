/*
 * Same settings as DefaultConvertOption under a distinct type; it adds nothing.
 */
package lanreLia.option;

public class ExcelConvertOption extends DefaultConvertOption {
}
