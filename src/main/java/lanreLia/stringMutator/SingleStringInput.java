package lanreLia.stringMutator;

/**
 * Checked by isSingleStringInput through instanceof; it declares no methods.
 */
public interface SingleStringInput {
	
	// Marker interface: marks the implementing class as having a single 
	// string as input on the run method.
}
