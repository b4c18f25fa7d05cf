/*
 * Moves comment fragments, as recognised by a CommentsExtractor set up from four option flags, out
 * of a line's character name and/or dialogue and into its comments field. mutate only calls run
 * when a script with lines, an extractor and an option are all present. mutateLine then edits each
 * non-scene line in place.
 */
package lanreLia.scriptMutator;

import java.util.ArrayList;

import kiwa.common.CommentsExtractor;
import kiwa.common.StringFragment;
import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;

import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;

public class ExtractCommentsFromRawScript extends AbstractRawScriptMutator {
	protected boolean fromCharacterName = false;
	protected boolean fromDialogue = false;
	
	/**
	 * Replaceable through setCommentExtractor; a null extractor makes mutate return the script
	 * unchanged.
	 */
	protected CommentsExtractor commentExtractor;
	
	protected DefaultConvertOption option;
	
	public ExtractCommentsFromRawScript (DefaultConvertOption option) {
		super();
		this.commentExtractor = new CommentsExtractor ();
		this.option = option;
		if (option != null) {
			commentExtractor.setupCommentExtractRule (
					option.isExtractComments1(), option.isExtractComments2(),
					option.isExtractComments3(), option.isExtractComments4()
					);
			
			fromCharacterName = option.isExtractCommentsFromCharacterName();
			fromDialogue = option.isExtractCommentsFromDialogue();
		}
	}

	public CommentsExtractor getCommentExtractor() {
		return commentExtractor;
	}

	public void setCommentExtractor(CommentsExtractor commentExtractor) {
		this.commentExtractor = commentExtractor;
	}
	
	public RawScript mutate (RawScript script) {
		if (script == null) {
			return script;
		}
		if (script.getNumberOfLines() == 0) {
			return script;
		}
		if (this.commentExtractor == null) {
			return script;
		}
		if (this.option == null) {
			return script;
		}
		
		return this.run(script);
	}
	
	public RawScriptLine mutateLine (RawScriptLine line) {
		if (line == null) {
			return line;
		}
		if (line.isSceneDescriptor()) {
			return line;
		}
		
		// Comment fragments are appended with spaces to the existing comments and the rest is
		// rejoined as the name; an empty name falls back to the option's default character name.
		if (this.fromCharacterName) {
			String cmt = line.getComments();
			String cn = null;
			ArrayList<StringFragment> fragments = this.commentExtractor.extract(line.getCharacterName());
			for (StringFragment sf : fragments) {
				if (sf.isComments()) {
					cmt = StringUtil.appendAutoCreate(cmt, sf.getText(), " ");
				} else {
					cn = StringUtil.appendAutoCreate(cn, sf.getText(), " ");
				}
			}
			
			if (StringUtil.isNullOrEmpty(cn)) {
				cn = this.option.getDefaultCharacterName();
			}
			line.setCharacterName(cn.trim());
			
			if (!StringUtil.isNullOrEmpty(cmt)) {
				line.setComments(cmt.trim());
			}
		}
		
		// Runs after the name step, so comments taken from both fields accumulate, name ones
		// first.
		if (this.fromDialogue) {
			String cmt = line.getComments();
			String dialogue = null;
			ArrayList<StringFragment> fragments = this.commentExtractor.extract(line.getDialogue());
			for (StringFragment sf : fragments) {
				if (sf.isComments()) {
					cmt = StringUtil.appendAutoCreate(cmt, sf.getText(), " ");
				} else {
					dialogue = StringUtil.appendAutoCreate(dialogue, sf.getText(), " ");
				}
			}
			
			// Unlike the name, the rebuilt dialogue is not trimmed, and an empty result becomes
			// the option's default empty dialogue.
			if (StringUtil.isNullOrEmpty(dialogue)) {
				dialogue = this.option.getDefaultEmptyDialogue();
			}
			line.setDialogue(dialogue);
			
			// The comments field is only overwritten when some comment text exists.
			if (!StringUtil.isNullOrEmpty(cmt)) {
				line.setComments(cmt.trim());
			}
		}
		
		return line;
	}
}
