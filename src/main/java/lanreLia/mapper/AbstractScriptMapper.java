/*
 * Base for converters that fill a Script object. Subclasses drive startMapping, endMapping and
 * abortMapping and set success, and they share an optional timecode interpreter supplied through
 * setTcInterpretor. The script starts empty in the constructor and is handed out only after a
 * successful run.
 */
package lanreLia.mapper;

import lanreLia.option.ConvertOption;

import simScript.script.Script;

import simTimecode.analyzer.AbstractTCInterpretor;

public abstract class AbstractScriptMapper {
    protected Script script;
    protected boolean success = false;
    protected AbstractTCInterpretor tcInterpretor;

    public AbstractScriptMapper() {
        script = new Script();
        tcInterpretor = null;
    }

    public abstract void startMapping();

    public abstract void abortMapping();

    public abstract void endMapping();

    public abstract void setOptionValues(ConvertOption currOption);

    public abstract void performDefaultMutators();

    /**
     * @return the success
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @return the script
     */
    public Script getScript() {
        // Returns null while success is false, so callers can't read a partly built script before
        // a run ends or after a failed run.
        if (success) {
            return script;
        } else {
            return null;
        }
    }

    /**
     * @return the tcInterpretor
     */
    public AbstractTCInterpretor getTcInterpretor() {
        return tcInterpretor;
    }

    /**
     * @param tcInterpretor the tcInterpretor to set
     */
    public void setTcInterpretor(AbstractTCInterpretor tcInterpretor) {
        this.tcInterpretor = tcInterpretor;
    }
}
