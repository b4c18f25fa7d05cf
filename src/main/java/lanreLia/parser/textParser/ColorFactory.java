/*
 * Maps a script field type to the foreground and background colours used to display it, with the
 * shared colours held in public static fields. The fields are not final, so assigning one changes
 * the colour that every later lookup returns.
 */
package lanreLia.parser.textParser;

import java.awt.Color;

import simScript.FieldType;

public class ColorFactory {

    public static Color CN_FG = new Color(255, 255, 255);
    public static Color CN_BG = new Color(0, 0, 255);

    public static Color TCIN_FG = new Color(0, 0, 0);
    public static Color TCIN_BG = new Color(192, 192, 192);

    public static Color TCOUT_FG = new Color(64, 64, 64);
    public static Color TCOUT_BG = new Color(192, 192, 192);

    public static Color D_FG = new Color(0, 0, 0);
    public static Color D_BG = new Color(224, 224, 224);

    public static Color DEF_FG = Color.BLACK;
    public static Color DEF_BG = Color.WHITE;

    public static Color CMT_FG = new Color(0, 0, 0);
    public static Color CMT_BG = new Color(0, 255, 0);

    public static Color ERR_BG = new Color(128, 0, 0);

    public static Color WARN_FG = Color.RED;

    public static Color HEADER_FG = Color.BLACK;
    public static Color HEADER_BG = Color.YELLOW;

    public static Color SCENE_FG = Color.WHITE;
    public static Color SCENE_BG = new Color(0,127,0);

    public static Color getForegroud(FieldType t, boolean correct) {
        // A null type or correct == false yields WARN_FG whatever the type. ERROR and IGNORE
        // return fixed colours rather than fields, and unlisted types get DEF_FG.
        if (t == null || !correct) {
            return WARN_FG;
        }
        switch (t) {
            case HEADER:
                return HEADER_FG;
            case SCENE:
                return SCENE_FG;
            case COMMENTS:
                return CMT_FG;
            case CHARNAME:
                return CN_FG;
            case TCIN:
                return TCIN_FG;
            case TCOUT:
                return TCOUT_FG;
            case ERROR:
                return Color.BLACK;
            case DIALOGUE:
                return D_FG;
            case IGNORE:
                return Color.LIGHT_GRAY;
            default:
                return DEF_FG;
        }
    }

    public static Color getBackgroud(FieldType t, boolean correct) {
        // The correct flag is not used here, so an incorrect field keeps its type's background.
        // IGNORE and unlisted types fall through to DEF_BG.
        if (t == null) {
            return DEF_BG;
        }
        switch (t) {
            case HEADER:
                return HEADER_BG;
            case SCENE:
                return SCENE_BG;
            case COMMENTS:
                return CMT_BG;
            case CHARNAME:
                return CN_BG;
            case TCIN:
                return TCIN_BG;
            case TCOUT:
                return TCOUT_BG;
            case ERROR:
                return ERR_BG;
            case DIALOGUE:
                return D_BG;
            default:
                return DEF_BG;
        }
    }
}
