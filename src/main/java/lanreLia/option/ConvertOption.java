/*
 * Contract for settings that can be written to a writer and read back from a reader.
 */
package lanreLia.option;

import java.io.BufferedReader;
import java.io.BufferedWriter;

public interface ConvertOption {

    public void saveOption(BufferedWriter out) throws Exception;

    public void loadOption(BufferedReader in) throws Exception;
}
