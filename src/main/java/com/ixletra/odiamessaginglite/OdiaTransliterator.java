package com.ixletra.odiamessaginglite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/* Logic Explaination- Last key press will be kept in "prevkey".Then based on the prevkey and current key proper transliteration will be shown in current key position. 
 * "hidden" variable is used if we depended on previous keypress status.
 * for "a" we show previous charecter unicode. but backspace value should be handled depends on previous key. 
 *Arrays are just lookup tables used for transliteration for particular keypress.
 *e.g. the pair tables hold the previous key in [i][0], the current key in [i][1] and the replacement text in [i][2]. */

/** An engine which transliterates keypresses to specific odia charecter
*/

public  final class OdiaTransliterator {

    int halantIndex=1;
    int ruIndex=2;
    int thirdIndex=3;
    int zwjIndex=4;
    int zwnjIndex=5;
    String typedText="";
    String outputText="";
    String lastSymbol="";
    public int deleteCount = 0;
    ArrayList<HashMap<String, Object>> awStack = new ArrayList<HashMap<String, Object>>();
    Map<String, Object> aw;
    String consonantMap[];
    String vowelMap[];
    Object[][] vpp_kc;
    Object[][] ppkey_kc;
    String qwert[];

    public OdiaTransliterator(){
        HashMap<String, Object> awMap = new HashMap<String, Object>();
        // Starting prevkey at 32 makes the first key behave as if it followed a space.
        awMap.put("prevkey", 32);
        awMap.put("ppkey", 32);
        awMap.put("hidden", false);
        awMap.put("posChanged", true);
        awMap.put("isEng", false);
        awMap.put("previousConsonant", false);
        awMap.put("previouspreviousConsonant", false);
        awMap.put("pVowel", false);
        awMap.put("pppC", true);
        awMap.put("isHinLetter", false);
        awMap.put("elemID", "id 1");
        awMap.put("awTableId", "id 1_awTable");

        // aw is the same map object as the only entry in awStack, so every put through aw also
        // changes that entry.
        awStack.add(awMap);
        aw = awStack.get(0);

        // The 123 slots cover key codes up to 'z' (122). A key past them that reaches the consonant
        // path has no consonant. Slots 1 to 5 hold signs rather than letters, and
        // a printable key code never lands on them.
        consonantMap = new String[123];
        consonantMap['k'] = "କ";
        consonantMap['g'] = "ଗ";
        consonantMap['j'] = "ଜ";
        consonantMap['T'] = "ଟ";
        consonantMap['D'] = "ଡ";
        consonantMap['N'] = "ଣ";
        consonantMap['t'] = "ତ";
        consonantMap['d'] = "ଦ";
        consonantMap['n'] = "ନ";
        consonantMap['p'] = "ପ";
        consonantMap['f'] = "ଫ";
        consonantMap['b'] = "ବ";
        consonantMap['m'] = "ମ";
        consonantMap['y'] = "ୟ";
        consonantMap['r'] = "ର";
        consonantMap['l'] = "ଲ";
        consonantMap['L'] = "ଳ";
        consonantMap['v'] = "ଵ";
        consonantMap['w'] = "ଵ";
        consonantMap['s'] = "ସ";
        consonantMap['c'] = "ଚ";
        consonantMap['h'] = "ହ";
        consonantMap['Y'] = "\u0b2f";
        consonantMap['i'] = "ି";
        consonantMap['I'] = "ୀ";
        consonantMap['u'] = "ୁ";
        consonantMap['U'] = "ୂ";
        consonantMap['o'] = "ୋ";
        consonantMap['O'] = "ୌ";
        consonantMap['E'] = "\u0b45";
        consonantMap['e'] = "େ";
        // These slot numbers sit below the printable range, so the halant, the 'R' vowel sign, ZWJ
        // and ZWNJ can share the array with keyed letters.
        consonantMap[halantIndex] = "୍";
        consonantMap[ruIndex] = "\u0b43";
        consonantMap[zwjIndex] = "\u200d";
        consonantMap[zwnjIndex] = "\u200c";

        // 'a' after a consonant is the inherent vowel and emits empty text. The vowel-pair code
        // depends on this when it chooses not to remove a character.
        consonantMap['a'] = "";
        consonantMap['A'] = "ା";


        vowelMap = new String[123];
        vowelMap['a'] = "ଅ";
        vowelMap['A'] = "ଆ";
        vowelMap['i'] = "ଇ";
        vowelMap['I'] = "ଈ";
        vowelMap['u'] = "ଉ";
        vowelMap['U'] = "ଊ";
        vowelMap['R'] = "\u0b0b";
        vowelMap['E'] = "\u0b0d";
        vowelMap['e'] = "ଏ";
        vowelMap['O'] = "ଔ";
        vowelMap['o'] = "ଓ";
        vowelMap['Z'] = "ଁ";
        // Each row holds the previous key, the current key and the standalone vowel that replaces
        // the pair; columns 3 to 5 are never read. The same pairs appear in ppkey_kc rows 13 to 17
        // and 23 with the sign form used after a consonant.
        vpp_kc = new Object[6][6];
        vpp_kc[0][0] = (int)'a';
        vpp_kc[0][1] = (int)'a';
        vpp_kc[0][2] = "ଆ";
        vpp_kc[1][0] = (int)'e';
        vpp_kc[1][1] = (int)'e';
        vpp_kc[1][2] = "ଈ";
        vpp_kc[2][0] = (int)'o';
        vpp_kc[2][1] = (int)'o';
        vpp_kc[2][2] = "ଊ";
        vpp_kc[3][0] = (int)'R';
        vpp_kc[3][1] = (int)'U';
        vpp_kc[3][2] = "ଋ";
        vpp_kc[4][0] = (int)'a';
        vpp_kc[4][1] = (int)'i';
        vpp_kc[4][2] = "ଐ";
        vpp_kc[5][0] = (int)'a';
        vpp_kc[5][1] = (int)'u';
        vpp_kc[5][2] = "ଔ";


        // Rows 0 to 12, 18 to 22 and 26 join a consonant key with the next key. Rows 13 to 17 and 23
        // give vowel-sign forms. Rows 3, 24 and 25 stay null.
        ppkey_kc = new Object[27][3];
        ppkey_kc[0][0]= (int)'k';
        ppkey_kc[0][1]=(int)'h';
        ppkey_kc[0][2]="ଖ";
        ppkey_kc[1][0]=(int)'g';
        ppkey_kc[1][1]=(int)'h';
        ppkey_kc[1][2]="ଘ";
        ppkey_kc[2][0]=(int)'c';
        ppkey_kc[2][1]=(int)'h';
        ppkey_kc[2][2]="ଛ";
        ppkey_kc[4][0]=(int)'T';
        ppkey_kc[4][1]=(int)'h';
        ppkey_kc[4][2]="ଠ";
        ppkey_kc[5][0]=(int)'D';
        ppkey_kc[5][1]=(int)'h';
        ppkey_kc[5][2]="ଢ";
        ppkey_kc[6][0]=(int)'t';
        ppkey_kc[6][1]=(int)'h';
        ppkey_kc[6][2]="ଥ";
        ppkey_kc[7][0]=(int)'d';
        ppkey_kc[7][1]=(int)'h';
        ppkey_kc[7][2]="ଧ";
        ppkey_kc[8][0]=(int)'p';
        ppkey_kc[8][1]=(int)'h';
        ppkey_kc[8][2]="ଫ";
        ppkey_kc[9][0]=(int)'b';
        ppkey_kc[9][1]=(int)'h';
        ppkey_kc[9][2]="ଭ";
        ppkey_kc[10][0]=(int)'s';
        ppkey_kc[10][1]=(int)'h';
        ppkey_kc[10][2]="ଶ";
        ppkey_kc[11][0]=(int)'S';
        ppkey_kc[11][1]=(int)'h';
        ppkey_kc[11][2]="ଷ";
        ppkey_kc[12][0]=(int)'J';
        ppkey_kc[12][1]=(int)'h';
        ppkey_kc[12][2]="ଜ୍ଞ";
        ppkey_kc[13][0]=(int)'a';
        ppkey_kc[13][1]=(int)'a';
        ppkey_kc[13][2]="ା";
        ppkey_kc[14][0]=(int)'e';
        ppkey_kc[14][1]=(int)'e';
        ppkey_kc[14][2]="ୀ";
        ppkey_kc[15][0]=(int)'o';
        ppkey_kc[15][1]=(int)'o';
        ppkey_kc[15][2]="ୂ";
        ppkey_kc[16][0]=(int)'a';
        ppkey_kc[16][1]=(int)'i';
        ppkey_kc[16][2]="ୈ";
        ppkey_kc[17][0]=(int)'a';
        ppkey_kc[17][1]=(int)'u';
        ppkey_kc[17][2]="ୌ";
        ppkey_kc[18][0]=(int)'N';
        ppkey_kc[18][1]=(int)'g';
        ppkey_kc[18][2]="ଙ";
        ppkey_kc[19][0]=(int)'N';
        ppkey_kc[19][1]=(int)'j';
        ppkey_kc[19][2]="ଞ";
        ppkey_kc[20][0]=(int)'K';
        ppkey_kc[20][1]=(int)'h';
        ppkey_kc[20][2]="\u0b59";
        ppkey_kc[21][0]=(int)'D';
        ppkey_kc[21][1]=(int)'D';
        ppkey_kc[21][2]="\u0b5c";
        ppkey_kc[22][0]=(int)'D';
        ppkey_kc[22][1]=(int)'H';
        ppkey_kc[22][2]="\u0b5d";
        // After a consonant 'R' has already written the sign, so 'U' adds nothing.
        ppkey_kc[23][0]=(int)'R';
        ppkey_kc[23][1]=(int)'U';
        ppkey_kc[23][2]="";
        ppkey_kc[26][0]=(int)'j';
        ppkey_kc[26][1]=(int)'h';
        ppkey_kc[26][2]="ଝ";

        // Only the space entry is read by transliterateKey; other indices stay null.
        qwert = new String[90];
        qwert[(int)' '] = " ";
        qwert[(int)'0'] = "୦";
        qwert[(int)'1'] = "୧";
        qwert[(int)'2'] = "୨";
        qwert[(int)'3'] = "୩";
        qwert[(int)'4'] = "୪";
        qwert[(int)'5'] = "୫";
        qwert[(int)'6'] = "୬";
        qwert[(int)'7'] = "୭";
        qwert[(int)'8'] = "୮";
        qwert[(int)'9'] = "୯";


    }

    /**
     * Returns the replacement text for (previous key, current key) from ppkey_kc, or null when no
     * row matches.
     */
    private String lookupConjunct(Object currentKey, int newKey)
    {
        String lastReplacementText = null;
        for (int i = 0; i < ppkey_kc.length; i++) {
            Object ppKeyValue = ppkey_kc[i][0];
            // Both sides are boxed Integers compared by identity. This matches equal codes because
            // Integer.valueOf returns shared instances for -128 to 127, and every key code stored
            // here is ASCII. Rows 3, 24 and 25 are never filled, so their null first column
            // never equals prevkey, which is never null. The first matching row wins.
            if (ppKeyValue == (Object) currentKey
                    && ppkey_kc[i][1] == (Object) Integer.valueOf(newKey)) {
                lastReplacementText = (String) ppkey_kc[i][2];
                break;
            }
        }
        return lastReplacementText;
    }

    // resets the key state after a consonant has been emitted
    private static void LangTransliterator (Map<String, Object> aw) {
        // Callers shift the history flags after this call. The previouspreviousConsonant they
        // shift in is therefore always false, which keeps the rule that previousConsonant and
        // previouspreviousConsonant are never both true. The prevkey set here is overwritten once
        // transliterateKey finishes.
        aw.put("prevkey", 32);
        aw.put("hidden", false);
        aw.put("posChanged", true);
        aw.put("previousConsonant", false);
        aw.put("previouspreviousConsonant", false);
        aw.put("pppC", false);
        aw.put("pVowel", false);
        aw.put("isHinLetter", false);
    }

    /**
     * Returns the standalone vowel for (previous key, current key) from vpp_kc, or null when no
     * row matches.
     */
    private String lookupVowelPair(Object currentKey, int newKey)
    {
        String lastReplacementText = null;
        for (int i = 0; i < vpp_kc.length; i++) {
            Object vppKeyValue = vpp_kc[i][0];
            if (vppKeyValue == (Object) currentKey
                    && vpp_kc[i][1] == (Object) Integer.valueOf(newKey)) {
                lastReplacementText = (String) vpp_kc[i][2];
                break;
            }
        }
        return lastReplacementText;
    }

    /**
     * Takes one key code per call and returns the text to insert. It updates the public
     * deleteCount and the per-key history in aw.
     */
    public final String transliterateKey(int keyValue)
    {
        // deleteCount is reset on every call and then only lowered, so after a call it is 0, -1 or
        // -2. It is a public field for the caller to read after each call. outputText is reset
        // too, so a key that no branch maps emits nothing.
        this.deleteCount = 0;
        this.outputText = "";
        String character = Character.toString((char) keyValue);

        if (character.equals("a"))
        {
            // Both lookups run before any flag changes, since they read prevkey and the branch
            // below picks between their results.
            String ppc_avoid = lookupConjunct(aw.get("prevkey"), keyValue);
            String vpp_defcons = lookupVowelPair(aw.get("prevkey"), keyValue);

            aw.put("pVowel", Boolean.valueOf(true));
            if (((Boolean) aw.get("previousConsonant")).booleanValue())
            {
                this.deleteCount = 0;
                this.outputText = consonantMap[keyValue];
                // isHinLetter is true only when 'a' directly follows a consonant, the case that
                // emits empty text.
                aw.put("isHinLetter", Boolean.valueOf(true));
            }
            else if (vpp_defcons != null)
            {
                if (!((Boolean) aw.get("previouspreviousConsonant")).booleanValue())
                {
                    // With no consonant two keys back, the pair's standalone vowel replaces the
                    // vowel just emitted. Example: 'a', 'a' first emits ଅ, then ଆ with deleteCount
                    // -1.
                    this.deleteCount -= 1;
                    this.outputText = vpp_defcons;
                }
                else
                {
                    this.deleteCount = 0;
                    // previouspreviousConsonant true means a consonant came two keys back and its
                    // inherent 'a' emitted empty text, so the sign form is added without removing
                    // anything. Example: 'k', 'a', 'a' gives କ, then nothing, then ା, which reads
                    // କା.
                    this.outputText = ppc_avoid;
                }
                aw.put("isHinLetter", Boolean.valueOf(false));
            }
            else
            {
                this.deleteCount = 0;
                this.outputText = vowelMap[keyValue];
                aw.put("isHinLetter", Boolean.valueOf(false));
            }
            // The history shifts in this order so each older flag is copied before it is
            // overwritten. Reversing it would copy the new value down the chain.
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
        } else if ((character.equals("e")) || (character.equals("i")) || (character.equals("o")) || (character.equals("u")) || (character.equals("A")) || (character.equals("I")) || (character.equals("U")) || (character.equals("O")) || (character.equals("E")))
        {

            String ppc_avoid = lookupConjunct(aw.get("prevkey"), keyValue);
            String vpp_defcons = lookupVowelPair(aw.get("prevkey"), keyValue);

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
            if (((Boolean) aw.get("previousConsonant")).booleanValue())
            {
                this.deleteCount = 0;
                // After a consonant these keys emit the vowel-sign form stored in consonantMap,
                // not the standalone vowel.
                this.outputText = consonantMap[keyValue];
            }
            else if (vpp_defcons != null)
            {
                if (!((Boolean) aw.get("previouspreviousConsonant")).booleanValue()) {
                    this.deleteCount -= 1;
                    this.outputText = vpp_defcons;
                } else {
                    // Whether to remove one character depends on what the previous vowel key
                    // emitted. Example: 'k', 'e', 'e' first gives କେ; the second 'e' has prevkey
                    // equal to this key, so -1 swaps େ for ୀ. Example: 'k', 'a', 'i': the 'a'
                    // emitted empty text, so prevkey differs and deleteCount stays 0 while ୈ is
                    // appended.
                    if (aw.get("prevkey") != (Object) Integer.valueOf(keyValue)) {
                        this.deleteCount = 0;
                    } else {
                        this.deleteCount -= 1;
                    }
                    this.outputText = ppc_avoid;
                }
            }
            else
            {
                this.deleteCount = 0;
                this.outputText = vowelMap[keyValue];
            }

            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));

        } else if (character.equals("R"))
        {
            if(((Boolean) aw.get("previousConsonant")).booleanValue())
            {
                this.deleteCount=0;
                // After a consonant, 'R' emits the sign stored in the ruIndex slot; otherwise it
                // emits the standalone form from vowelMap.
                this.outputText=consonantMap[ruIndex];
            }
            else
            {
                this.deleteCount = 0;
                this.outputText = vowelMap[keyValue];
            }
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            aw.put("prevkey", Integer.valueOf(keyValue));
            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("~"))
        {
            // Every symbol, digit and punctuation branch clears previousConsonant. A consonant
            // typed next therefore starts a new cluster without a halant.
            this.deleteCount = 0;
            this.outputText      = "~";

            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("!"))
        {
            this.deleteCount = 0;
            this.outputText = "\u200d"; // zwj

            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("@"))
        {
            this.deleteCount = 0;
            this.outputText = "@";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("."))
        {
            this.deleteCount = 0;
            this.outputText = ".";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("?"))
        {
            this.deleteCount = 0;
            // This emits two characters, the mark and a trailing space.
            this.outputText = "? ";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("|"))
        {
            this.deleteCount = 0;
            // This also emits a trailing space after the mark, two characters in all.
            this.outputText = "\u0964 ";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("{"))
        {
            this.deleteCount = 0;
            this.outputText = "{";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("}"))
        {
            this.deleteCount = 0;
            this.outputText = "}";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("1"))
        {
            this.deleteCount = 0;
            this.outputText = "1";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("2"))
        {
            this.deleteCount = 0;
            this.outputText = "2";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("3"))
        {
            this.deleteCount = 0;
            this.outputText = "3";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("4"))
        {
            this.deleteCount = 0;
            this.outputText = "4";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("5"))
        {
            this.deleteCount = 0;
            this.outputText = "5";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("6"))
        {
            this.deleteCount = 0;
            this.outputText = "6";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("7"))
        {
            this.deleteCount = 0;
            this.outputText = "7";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("8"))
        {
            this.deleteCount = 0;
            this.outputText = "8";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("9"))
        {
            this.deleteCount = 0;
            this.outputText = "9";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("0"))
        {
            this.deleteCount = 0;
            this.outputText = "0";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("-"))
        {
            this.deleteCount = 0;
            this.outputText = "-";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("="))
        {
            this.deleteCount = 0;
            this.outputText = "=";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("q"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("w"))
        {
            this.deleteCount = 0;
            this.outputText = "";

            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("Z"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("X"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("["))
        {
            this.deleteCount = 0;
            this.outputText = "[";

            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("]"))
        {
            this.deleteCount = 0;
            this.outputText = "]";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(":"))
        {
            this.deleteCount = 0;
            this.outputText = ":";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("'"))
        {
            this.deleteCount = 0;
            this.outputText = "'";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(","))
        {
            this.deleteCount = 0;
            this.outputText = ",";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("+"))
        {
            this.deleteCount = 0;
            this.outputText = "+";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("_"))
        {
            this.deleteCount = 0;
            this.outputText = "_";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("z"))
        {
            this.deleteCount = 0;
            this.outputText = "\u0b02";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("x"))
        {
            this.deleteCount = 0;
            this.outputText = "\u0b01";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals(";"))
        {
            this.deleteCount = 0;
            this.outputText = "\u0b03";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("&"))
        {
            this.deleteCount = 0;
            this.outputText = "ୠ";

            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("#"))
        {
            this.deleteCount = 0;
            this.outputText = "\u0b70";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("`"))
        {
            this.deleteCount = 0;
            this.outputText = "₹";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("V"))
        {
            this.deleteCount = 0;
            this.outputText = "୍";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("M"))
        {
            this.deleteCount = 0;
            this.outputText = "ॐ";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("\""))
        {
            this.deleteCount = 0;
            this.outputText = "\"";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("*"))
        {
            this.deleteCount = 0;
            this.outputText = "*";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("%"))
        {
            this.deleteCount = 0;
            this.outputText = "%";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("$"))
        {
            this.deleteCount = 0;
            this.outputText = "$";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("B"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("E"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("<"))
        {
            this.deleteCount = 0;
            this.outputText = "ଌ";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(">"))
        {
            this.deleteCount = 0;
            this.outputText = "ୡ";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("("))
        {
            this.deleteCount = 0;
            this.outputText = "(";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(")"))
        {
            this.deleteCount = 0;
            this.outputText = ")";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(","))
        {
            this.deleteCount = 0;
            this.outputText = ",";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("/"))
        {
            this.deleteCount = 0;
            this.outputText = "/";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("Q"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("W"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("E"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("P"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("F"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("G"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        // A pair such as (D, H) is looked up on the consonant path below.
        else if (character.equals("H") && lookupConjunct(aw.get("prevkey"), keyValue) == null)
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("J"))
        {
            this.deleteCount = 0;
            this.outputText = "";

            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("K"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("C"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("B"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("S"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));

            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("pVowel", Boolean.valueOf(true));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("^"))
        {
            // 126 is the code of '~'. A '^' typed right after '~' removes the '~' just emitted and
            // puts '^' in its place.
            if (aw.get("prevkey") == Integer.valueOf(126))
            {
                this.deleteCount -= 1;
                this.outputText = "^";
            }
            else if (((Boolean) aw.get("previousConsonant")).booleanValue())
            {
                // deleteCount stays at the 0 set on entry, so halant plus ZWJ is appended after
                // the consonant.
                this.outputText = (consonantMap[halantIndex] + consonantMap[zwjIndex]);
            }
            else if (aw.get("prevkey") == Integer.valueOf(keyValue) && ((Boolean) aw.get("previouspreviousConsonant")).booleanValue())
            {
                // A second '^' after a consonant swaps the two characters written by the first,
                // halant plus ZWJ, for halant plus ZWNJ. That is why two characters are removed
                // here.
                this.deleteCount -= 2;
                this.outputText = (consonantMap[halantIndex] + consonantMap[zwnjIndex]);
            }
            else
            {
                this.outputText = "^";
            }
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(" "))
        {
            aw.put("pVowel", Boolean.valueOf(false));
            // prevkey starts at 32, so a space at the very start emits nothing, and a run of
            // spaces emits only one. This early return skips the history shift, the prevkey update
            // and the typedText append. Only pVowel has already been cleared.
            if (aw.get("prevkey").equals(Integer.valueOf(32))) {
                return "";
            }
            this.deleteCount = 0;
            // qwert at 32 is a single space.
            this.outputText = qwert[keyValue];
            aw.put("pppC", aw.get("previouspreviousConsonant"));
            aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
            aw.put("previousConsonant", Boolean.valueOf(false));
            aw.put("hidden", Boolean.valueOf(false));
            aw.put("ppkey", aw.get("prevkey"));
            aw.put("prevkey", Integer.valueOf(keyValue));
            aw.put("isHinLetter", Boolean.valueOf(false));
        }
        else
        {
            // This looks up the pair formed with the previous key, such as (k, h) or (N, g). It is
            // done before any flag changes because it reads prevkey.
            String lastReplacementText = lookupConjunct(aw.get("prevkey"), keyValue);
            // pVowel is false after any key that takes the consonant path, with or without output.
            aw.put("pVowel", Boolean.valueOf(false));
            aw.put("isHinLetter", Boolean.valueOf(false));
            if (((Boolean) aw.get("hidden")).booleanValue())
            {
                if (lastReplacementText != null)
                {
                    this.deleteCount = 0;
                    if (((Boolean) aw.get("previouspreviousConsonant")).booleanValue()) {
                        this.outputText = (consonantMap[halantIndex] + lastReplacementText);
                    } else {
                        this.outputText = lastReplacementText;
                    }
                    LangTransliterator(aw);
                    aw.put("previouspreviousConsonant", Boolean.valueOf(false));
                    aw.put("pppC", Boolean.valueOf(false));
                    aw.put("previousConsonant", Boolean.valueOf(true));
                }
                else if ((consonantMap[keyValue] != null))
                {
                    this.deleteCount = 0;
                    if (((((Boolean) aw.get("previousConsonant")).booleanValue()) && (!((Boolean) aw.get("previouspreviousConsonant")).booleanValue())))
                    {
                        this.outputText = (consonantMap[halantIndex] + consonantMap[keyValue]);
                    }
                    else
                    {
                        this.outputText = consonantMap[keyValue];
                    }
                    LangTransliterator(aw);
                    aw.put("pppC", aw.get("previouspreviousConsonant"));
                    aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
                    aw.put("previousConsonant", Boolean.valueOf(true));

                    aw.put("hidden", Boolean.valueOf(false));
                }
                else
                {
                    this.deleteCount = 0;

                    aw.put("pppC", aw.get("previouspreviousConsonant"));
                    aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
                    aw.put("previousConsonant", Boolean.valueOf(false));

                }
            }
            else if (lastReplacementText != null)
            {
                // A deleteCount of -1 means the new text replaces the one character emitted just
                // before. Example: 'k' emits କ, then 'h' matches the pair (k, h) and emits ଖ with
                // -1. After 's', 'k' the text ends in halant plus କ, and -1 removes only the କ, so
                // 's', 'k', 'h' gives ସ୍ଖ. 'S', 'K' and 'J' emit nothing, so after them nothing is
                // removed.
                if (((Boolean) aw.get("previousConsonant")).booleanValue())
                    this.deleteCount -= 1;
                this.outputText = lastReplacementText;

                LangTransliterator(aw);
                aw.put("pppC", aw.get("previouspreviousConsonant"));
                // This matches the other consonant path, where the shifted value is already false
                // after LangTransliterator.
                aw.put("previouspreviousConsonant", Boolean.valueOf(false));
                aw.put("previousConsonant", Boolean.valueOf(true));
            }
            else if (keyValue < consonantMap.length && (consonantMap[keyValue] != null))
            {
                this.deleteCount = 0;
                // Every path that sets previousConsonant to true also leaves
                // previouspreviousConsonant false, so this test holds exactly when the last key
                // emitted a consonant. Example: 's' emits ସ, then 'k' emits halant plus କ, joining
                // the two letters into one cluster.
                if ((((Boolean) aw.get("previousConsonant")).booleanValue()) && (!((Boolean) aw.get("previouspreviousConsonant")).booleanValue()))
                {
                    this.outputText = (consonantMap[halantIndex] + consonantMap[keyValue]);
                }
                else
                {
                    // With no consonant just before, the letter starts a new cluster and no halant
                    // is added.
                    this.outputText = consonantMap[keyValue];
                }
                LangTransliterator(aw);
                aw.put("pppC", aw.get("previouspreviousConsonant"));
                aw.put("previouspreviousConsonant", aw.get("previousConsonant"));
                aw.put("previousConsonant", Boolean.valueOf(true));
            }
        }
        // On the consonant paths LangTransliterator has already set prevkey to 32, so ppkey
        // records 32 there rather than the key before. prevkey itself is set to the real key on
        // the next line, so the next lookup still sees it.
        aw.put("ppkey", aw.get("prevkey"));
        // prevkey holds the key just handled, and the next call's pair lookups compare against it.
        aw.put("prevkey", Integer.valueOf(keyValue));
        // typedText only grows by outputText and is never shortened. deleteCount is not applied to
        // it, and a suppressed space adds nothing.
        if (this.typedText.equals("")) {
            this.typedText = this.outputText;
        } else {
            this.typedText   = this.typedText.concat(this.outputText);
        }


        return this.outputText;
    }

}
