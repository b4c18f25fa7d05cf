package lanreLia.stringMutator;

/**
 * setSource copies resultArray from a mutator carrying this marker.
 */
public interface StringArrayOutput {
	// Marker interface: marks the implementing class as having a 
	// string array as output on the run method.
}
