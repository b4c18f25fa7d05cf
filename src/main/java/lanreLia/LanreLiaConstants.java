/*
 * Looks up strings in the lanreLia/resources bundle, returning an empty string when the lookup
 * fails.
 */
package lanreLia;

import java.util.ResourceBundle;

public class LanreLiaConstants {

	public static final String RESOURCE_NAME = "lanreLia/resources";

	public static String getString(String name) {
		try {
			// The bundle is fetched on each call; ResourceBundle caches loaded bundles itself.
			ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_NAME);
			String value = bundle.getString(name);
			return value;
		} catch (Exception ex) {
			System.err.println("Resource " + name + " does not exist.");
			return "";
		}
	}
}
