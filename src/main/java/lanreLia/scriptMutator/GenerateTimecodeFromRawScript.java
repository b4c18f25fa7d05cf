/*
 * Replaces the in and out timecodes of every non-scene line with generated ones when the option
 * asks for timecode allocation. mutate sets the generator's base timecode, the script's frame rate
 * and an optional shift, and starts it before run walks the lines in order. The generator is
 * therefore set up afresh on each call.
 */
package lanreLia.scriptMutator;

import lanreLia.option.DefaultConvertOption;

import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;

import simTimecode.Timecode;
import simTimecode.generator.DefaultTimecodeGenerator;

public class GenerateTimecodeFromRawScript extends AbstractRawScriptMutator {
	
	protected DefaultConvertOption option;
	protected DefaultTimecodeGenerator tcGenerator;
	
	public GenerateTimecodeFromRawScript (DefaultConvertOption option) {
		this.option = option;
		this.tcGenerator = new DefaultTimecodeGenerator ();
	}
	
	public RawScript mutate (RawScript script) {
		if (this.option == null || !this.option.isAllocTimecodes()) {
			return script;
		}
		// Setup the generator
		this.tcGenerator.setBase(this.option.getDefaultTimecode());
		this.tcGenerator.setFpsType(script.getFps());
		if (this.option.isShiftTimecodes()) {
			this.tcGenerator.shift();
		}
		this.tcGenerator.startGenerator();
		
		// Script run
		return this.run(script);
	}
	
	public RawScriptLine mutateLine (RawScriptLine line) {
		if (this.tcGenerator == null || line == null) {
			return line;
		}
		
		if (!line.isSceneDescriptor()) {
			// Generate the timecode
			String dialogue = line.getDialogue();
			// Both timecodes are derived from the dialogue text and stored as standard timecode
			// strings.
			Timecode in = this.tcGenerator.generateTimecodeIn(dialogue);
			Timecode out = this.tcGenerator.generateTimecodeOut(dialogue, -1.0);
			
			// Replace the old timecodes
			line.setTimecodeIn(in.getStandardTCStr());
			line.setTimecodeOut(out.getStandardTCStr());
		}
		
		return line;
	}
}
