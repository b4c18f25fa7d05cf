package lanreLia.stringMutator;

/**
 * Checked by isMultipleStringInput through instanceof; it declares no methods.
 */
public interface StringArrayInput {
	// Marker interface: marks the implementing class as having a 
	// string array as input on the run method.
}
