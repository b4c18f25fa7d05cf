package lanreLia.stringMutator;

/**
 * setSource copies resultString from a mutator carrying this marker.
 */
public interface SingleStringOutput {
	// Marker interface: marks the implementing class as having a single 
	// string as output on the run method.
}
