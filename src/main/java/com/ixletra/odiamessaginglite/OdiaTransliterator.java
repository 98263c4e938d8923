/*
 * Turns Latin key codes, fed one per call to transliterateKey, into Odia text, and uses a negative
 * deleteCount to tell the caller how many just-emitted characters the new text replaces. The
 * constructor fills tables indexed by key code (consonantMap, vowelMap, digitMap) and pair tables
 * keyed by previous and current key (keyPairs, vowelPairs), which lookupConjunct and
 * lookupVowelPair scan. transliterateKey picks a branch from the key and combines the table
 * results with the history in the shared keyState map: the previous key, and whether the last one
 * or two keys emitted a consonant. It then updates that history and appends its output to
 * typedText. resetKeyState clears the history after each consonant, before the consonant flags are
 * set again. Keys must reach one instance in typing order, because each decision depends on the
 * flags the previous call left.
 */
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

    /**
     * These small integers index the non-letter slots of consonantMap. consonantMap[halantIndex]
     * is put before a consonant to join it to the consonant typed just before. The 'R' and '^'
     * branches read consonantMap[ruIndex], [zwjIndex] and [zwnjIndex].
     */
    int halantIndex=1;
    int ruIndex=2;
    int thirdIndex=3;
    int zwjIndex=4;
    int zwnjIndex=5;
    /**
     * Grows by each call's outputText, and deleteCount is never applied to it. So after 'k', 'h'
     * it holds କ followed by ଖ, not just the single ଖ that the replacement leaves.
     */
    String typedText="";
    /**
     * Text produced by the current call only. It is cleared at the start of every call and
     * returned at the end, so a branch that assigns nothing returns an empty string.
     */
    String outputText="";
    /**
     * Set to the key's character by the symbol branches, the branches for letters that map to
     * nothing, and '^'. The vowel, 'R', space and consonant paths leave it unchanged.
     */
    String lastSymbol="";
    public int deleteCount = 0;
    /**
     * The constructor adds one map here, and this class adds or removes no other entry.
     */
    ArrayList<HashMap<String, Object>> keyStateStack = new ArrayList<HashMap<String, Object>>();
    /**
     * Per-key history shared by every call. transliterateKey decides on prevkey (the last key
     * code, boxed), hidden, previousConsonant and previouspreviousConsonant. previousConsonant is
     * true right after a consonant was emitted. Each non-consonant key shifts previousConsonant
     * into previouspreviousConsonant, and that into pppC.
     */
    Map<String, Object> keyState;
    /**
     * Indexed by key code. Consonant keys map to consonant letters, and vowel keys map to their
     * dependent sign forms, which the vowel branches use only right after a consonant. 'a' maps to
     * an empty string.
     */
    String consonantMap[];
    /**
     * Standalone vowel forms by key code. A vowel key uses them when it neither follows a
     * consonant nor completes a pair, and the 'R' branch also reads them.
     */
    String vowelMap[];
    Object[][] vowelPairs;
    /**
     * Rows of previous key code, current key code and replacement text. lookupConjunct scans them
     * for both consonant pairs and vowel-sign pairs.
     */
    Object[][] keyPairs;
    /**
     * transliterateKey reads only the space slot of this table. The digit keys '0' to '9' have
     * their own branches, which emit ASCII digits.
     */
    String digitMap[];

    /**
     * Builds the starting history and fills the lookup tables. prevkey and ppkey start at 32, the
     * space code, so a space typed first is swallowed by the space branch, and the first key never
     * matches a pair row because no row starts with 32.
     */
    public OdiaTransliterator(){
        HashMap<String, Object> initialState = new HashMap<String, Object>();
        initialState.put("prevkey", 32);
        initialState.put("ppkey", 32);
        initialState.put("hidden", false);
        initialState.put("posChanged", true);
        initialState.put("isEng", false);
        // Both consonant flags start false, so the first consonant typed gets no halant and the
        // first vowel is written in standalone form.
        initialState.put("previousConsonant", false);
        initialState.put("previouspreviousConsonant", false);
        initialState.put("pVowel", false);
        initialState.put("pppC", true);
        initialState.put("isHinLetter", false);
        initialState.put("elemID", "id 1");
        initialState.put("awTableId", "id 1_awTable");

        // keyState is the same map object as the only entry in keyStateStack, so every put through keyState also
        // changes that entry.
        keyStateStack.add(initialState);
        keyState = keyStateStack.get(0);

        // The 123 slots cover key codes up to 'z' (122). A key past them that reaches the consonant
        // path has no consonant. Slots 1 to 5 hold signs rather than letters, and
        // a printable key code never lands on them.
        consonantMap = new String[123];
        // A key whose slot stays null and that reaches the consonant path emits nothing and leaves
        // the consonant flags as they were, but it still becomes prevkey. For example, a tab (code
        // 9) between 'k' and 't' still lets 't' get a halant.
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
        // From here on, the entries for vowel keys are sign forms. The vowel branches emit them
        // only when previousConsonant is true, so 'k', 'i' gives କି.
        consonantMap['i'] = "ି";
        consonantMap['I'] = "ୀ";
        consonantMap['u'] = "ୁ";
        consonantMap['U'] = "ୂ";
        consonantMap['o'] = "ୋ";
        consonantMap['O'] = "ୌ";
        consonantMap['E'] = "\u0b45";
        consonantMap['e'] = "େ";
        // Codes 1, 2, 4 and 5 hold the halant, the sign the 'R' key writes after a consonant, and
        // the two characters the '^' branch adds after the halant.
        consonantMap[halantIndex] = "୍";
        consonantMap[ruIndex] = "\u0b43";
        consonantMap[zwjIndex] = "\u200d";
        consonantMap[zwnjIndex] = "\u200c";

        // After a consonant the 'a' branch emits this empty string, so 'k', 'a' shows only କ. The
        // 'a' still clears previousConsonant, so in 'k', 'a', 'k' the second କ gets no halant.
        consonantMap['a'] = "";
        // 'A' goes straight to the long sign, so 'k', 'A' gives କା in one key, the same as 'k',
        // 'a', 'a'.
        consonantMap['A'] = "ା";


        // Also 123 slots. Every key that the vowel branches or the 'R' branch index with is below
        // 123, so those reads cannot go out of range.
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
        // the pair; columns 3 to 5 are never read. The same pairs appear in keyPairs rows 13 to 17
        // and 23 with the sign form used after a consonant.
        vowelPairs = new Object[6][6];
        // (a, a) gives ଆ. When the first 'a' stood alone, the vowel branch returns -1 so that ଆ
        // replaces the ଅ that 'a' wrote.
        vowelPairs[0][0] = (int)'a';
        vowelPairs[0][1] = (int)'a';
        vowelPairs[0][2] = "ଆ";
        // A doubled 'e' or 'o' gives the long ଈ or ଊ, so repeating 'e' and 'o' works like 'I' and
        // 'U'.
        vowelPairs[1][0] = (int)'e';
        vowelPairs[1][1] = (int)'e';
        vowelPairs[1][2] = "ଈ";
        vowelPairs[2][0] = (int)'o';
        vowelPairs[2][1] = (int)'o';
        vowelPairs[2][2] = "ଊ";
        // A standalone 'R' writes vowelMap['R'], and a 'U' right after it replaces that one
        // character with ଋ.
        vowelPairs[3][0] = (int)'R';
        vowelPairs[3][1] = (int)'U';
        vowelPairs[3][2] = "ଋ";
        // 'a' followed by 'i' or 'u' forms ଐ or ଔ and replaces the ଅ that the 'a' wrote.
        vowelPairs[4][0] = (int)'a';
        vowelPairs[4][1] = (int)'i';
        vowelPairs[4][2] = "ଐ";
        vowelPairs[5][0] = (int)'a';
        vowelPairs[5][1] = (int)'u';
        vowelPairs[5][2] = "ଔ";


        // Rows 0 to 12, 18 to 22 and 26 join a consonant key with the next key. Rows 13 to 17 and 23
        // give vowel-sign forms. Rows 3, 24 and 25 stay null.
        keyPairs = new Object[27][3];
        // 'k' then 'h' replaces କ with ଖ. Most consonant rows pair a base key with 'h' in the same
        // way.
        keyPairs[0][0]= (int)'k';
        keyPairs[0][1]=(int)'h';
        keyPairs[0][2]="ଖ";
        keyPairs[1][0]=(int)'g';
        keyPairs[1][1]=(int)'h';
        keyPairs[1][2]="ଘ";
        keyPairs[2][0]=(int)'c';
        keyPairs[2][1]=(int)'h';
        keyPairs[2][2]="ଛ";
        keyPairs[4][0]=(int)'T';
        keyPairs[4][1]=(int)'h';
        keyPairs[4][2]="ଠ";
        keyPairs[5][0]=(int)'D';
        keyPairs[5][1]=(int)'h';
        keyPairs[5][2]="ଢ";
        keyPairs[6][0]=(int)'t';
        keyPairs[6][1]=(int)'h';
        keyPairs[6][2]="ଥ";
        keyPairs[7][0]=(int)'d';
        keyPairs[7][1]=(int)'h';
        keyPairs[7][2]="ଧ";
        // 'p', 'h' gives the same letter that 'f' gives through consonantMap.
        keyPairs[8][0]=(int)'p';
        keyPairs[8][1]=(int)'h';
        keyPairs[8][2]="ଫ";
        keyPairs[9][0]=(int)'b';
        keyPairs[9][1]=(int)'h';
        keyPairs[9][2]="ଭ";
        keyPairs[10][0]=(int)'s';
        keyPairs[10][1]=(int)'h';
        keyPairs[10][2]="ଶ";
        // Rows 11, 12 and 20 start with 'S', 'J' and 'K'. Their own branches emit nothing, so when
        // 'h' follows, the pair text is inserted and nothing is deleted.
        keyPairs[11][0]=(int)'S';
        keyPairs[11][1]=(int)'h';
        keyPairs[11][2]="ଷ";
        keyPairs[12][0]=(int)'J';
        keyPairs[12][1]=(int)'h';
        // A replacement may be more than one character, and all of it is inserted in a single
        // call.
        keyPairs[12][2]="ଜ୍ଞ";
        // Sign forms for a pair typed after a consonant. For example, 'k', 'a', 'i' gives କ, then
        // nothing for 'a', then ୈ from row 16, with nothing deleted.
        keyPairs[13][0]=(int)'a';
        keyPairs[13][1]=(int)'a';
        keyPairs[13][2]="ା";
        keyPairs[14][0]=(int)'e';
        keyPairs[14][1]=(int)'e';
        keyPairs[14][2]="ୀ";
        keyPairs[15][0]=(int)'o';
        keyPairs[15][1]=(int)'o';
        keyPairs[15][2]="ୂ";
        keyPairs[16][0]=(int)'a';
        keyPairs[16][1]=(int)'i';
        keyPairs[16][2]="ୈ";
        keyPairs[17][0]=(int)'a';
        keyPairs[17][1]=(int)'u';
        keyPairs[17][2]="ୌ";
        // Rows 18 and 19 start with 'N', so 'N', 'g' first writes ଣ and then replaces it with ଙ
        // through deleteCount -1.
        keyPairs[18][0]=(int)'N';
        keyPairs[18][1]=(int)'g';
        keyPairs[18][2]="ଙ";
        keyPairs[19][0]=(int)'N';
        keyPairs[19][1]=(int)'j';
        keyPairs[19][2]="ଞ";
        keyPairs[20][0]=(int)'K';
        keyPairs[20][1]=(int)'h';
        keyPairs[20][2]="\u0b59";
        // Rows 21 and 22 start with 'D'. The 'H' key reaches the consonant path only when such a
        // row matches, which is what the guard on the 'H' branch tests.
        keyPairs[21][0]=(int)'D';
        keyPairs[21][1]=(int)'D';
        keyPairs[21][2]="\u0b5c";
        keyPairs[22][0]=(int)'D';
        keyPairs[22][1]=(int)'H';
        keyPairs[22][2]="\u0b5d";
        // After a consonant 'R' has already written the sign, so 'U' adds nothing.
        keyPairs[23][0]=(int)'R';
        keyPairs[23][1]=(int)'U';
        keyPairs[23][2]="";
        // Row 26 comes after the vowel rows, but lookupConjunct scans every row, so 'j', 'h' still
        // replaces ଜ with ଝ.
        keyPairs[26][0]=(int)'j';
        keyPairs[26][1]=(int)'h';
        keyPairs[26][2]="ଝ";

        digitMap = new String[90];
        digitMap[' '] = " ";
        digitMap['0'] = "୦";
        digitMap['1'] = "୧";
        digitMap['2'] = "୨";
        digitMap['3'] = "୩";
        digitMap['4'] = "୪";
        digitMap['5'] = "୫";
        digitMap['6'] = "୬";
        digitMap['7'] = "୭";
        digitMap['8'] = "୮";
        digitMap['9'] = "୯";


    }

    /**
     * Returns the replacement text for (previous key, current key) from keyPairs, or null when no
     * row matches.
     */
    private String lookupConjunct(Object previousKey, int key)
    {
        // Both vowel branches and the consonant path call this with the stored prevkey. The 'H'
        // branch guard calls it first to decide whether 'H' should fall through to the consonant
        // path.
        String lastReplacementText = null;
        for (int i = 0; i < keyPairs.length; i++) {
            Object rowPreviousKey = keyPairs[i][0];
            // Both sides are boxed Integers compared by identity. This matches equal codes because
            // Integer.valueOf returns shared instances for -128 to 127, and every key code stored
            // here is ASCII. Rows 3, 24 and 25 are never filled, so their null first column
            // never equals prevkey, which is never null. The first matching row wins.
            if (rowPreviousKey == previousKey
                    && keyPairs[i][1] == Integer.valueOf(key)) {
                lastReplacementText = (String) keyPairs[i][2];
                break;
            }
        }
        // null means no pair applies. An empty string, as in row 23, is a real match that emits
        // nothing, so callers must test for null and not for emptiness.
        return lastReplacementText;
    }

    // resets the key state after a consonant has been emitted
    private static void resetKeyState (Map<String, Object> keyState) {
        // prevkey becomes 32 here, but the tail of transliterateKey writes the real key code
        // before returning. previousConsonant is cleared before the callers shift it into
        // previouspreviousConsonant. So every emitted consonant leaves previousConsonant true and
        // previouspreviousConsonant false, and that is what lets 's', 'k', 't' chain a halant
        // before each new consonant.
        keyState.put("prevkey", 32);
        keyState.put("hidden", false);
        keyState.put("posChanged", true);
        keyState.put("previousConsonant", false);
        keyState.put("previouspreviousConsonant", false);
        keyState.put("pppC", false);
        keyState.put("pVowel", false);
        keyState.put("isHinLetter", false);
    }

    /**
     * Returns the standalone vowel for (previous key, current key) from vowelPairs, or null when no
     * row matches.
     */
    private String lookupVowelPair(Object previousKey, int key)
    {
        // Uses the same identity comparison as lookupConjunct. Only the vowel branches call it,
        // and they use its result only when previousConsonant is false.
        String lastReplacementText = null;
        for (int i = 0; i < vowelPairs.length; i++) {
            Object rowPreviousKey = vowelPairs[i][0];
            if (rowPreviousKey == previousKey
                    && vowelPairs[i][1] == Integer.valueOf(key)) {
                lastReplacementText = (String) vowelPairs[i][2];
                break;
            }
        }
        return lastReplacementText;
    }

    /**
     * Takes one key code per call and returns the text to insert. It updates the public
     * deleteCount and the per-key history in keyState.
     */
    public final String transliterateKey(int keyValue)
    {
        // deleteCount is reset on every call and then only lowered, so after a call it is 0, -1 or
        // -2. It is a public field for the caller to read after each call. outputText is reset
        // too, so a key that no branch maps emits nothing.
        this.deleteCount = 0;
        this.outputText = "";
        // The key code is cast to a char. Each branch test below compares this one-character
        // string, and the first test that matches wins.
        String character = Character.toString((char) keyValue);

        if (character.equals("a"))
        {
            // Both lookups use the previous key, and the consonant flags below decide which result
            // is used. For 'a' after 'a', keyPairs gives ା and vowelPairs gives ଆ.
            String vowelSign = lookupConjunct(keyState.get("prevkey"), keyValue);
            String standaloneVowel = lookupVowelPair(keyState.get("prevkey"), keyValue);

            keyState.put("pVowel", Boolean.valueOf(true));
            // Right after a consonant, 'a' keeps the consonant's inherent vowel and emits nothing.
            // It is the only branch that sets isHinLetter true.
            if (((Boolean) keyState.get("previousConsonant")).booleanValue())
            {
                this.deleteCount = 0;
                this.outputText = consonantMap[keyValue];
                keyState.put("isHinLetter", Boolean.valueOf(true));
            }
            else if (standaloneVowel != null)
            {
                // previouspreviousConsonant says whether the first 'a' of the pair followed a
                // consonant. If it is false, that 'a' wrote ଅ, so -1 replaces it and 'a', 'a'
                // becomes ଆ. If it is true, that 'a' wrote nothing, so the sign is added with no
                // delete and 'k', 'a', 'a' becomes କା.
                if (!((Boolean) keyState.get("previouspreviousConsonant")).booleanValue())
                {
                    this.deleteCount -= 1;
                    this.outputText = standaloneVowel;
                }
                else
                {
                    this.deleteCount = 0;
                    this.outputText = vowelSign;
                }
                keyState.put("isHinLetter", Boolean.valueOf(false));
            }
            else
            {
                // No pair matched, so a fresh standalone ଅ is written. For example, 'e', 'a' gives
                // ଏ followed by ଅ.
                this.deleteCount = 0;
                this.outputText = vowelMap[keyValue];
                keyState.put("isHinLetter", Boolean.valueOf(false));
            }
            // Shifts the consonant history one step, with this key counted as a non-consonant. The
            // next vowel relies on this shift to learn whether this 'a' followed a consonant.
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
        } else if ((character.equals("e")) || (character.equals("i")) || (character.equals("o")) || (character.equals("u")) || (character.equals("A")) || (character.equals("I")) || (character.equals("U")) || (character.equals("O")) || (character.equals("E")))
        {

            // Follows the same plan as the 'a' branch, except that a vowel key after a consonant
            // writes its sign form, which a later pair may have to delete.
            String vowelSign = lookupConjunct(keyState.get("prevkey"), keyValue);
            String standaloneVowel = lookupVowelPair(keyState.get("prevkey"), keyValue);

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
            // After a consonant the key writes its sign. For example, 'k', 'e' gives କେ, and a
            // second 'e' then works on that sign.
            if (((Boolean) keyState.get("previousConsonant")).booleanValue())
            {
                this.deleteCount = 0;
                this.outputText = consonantMap[keyValue];
            }
            else if (standaloneVowel != null)
            {
                // The first vowel of the pair stood alone, so -1 replaces it. For example, 'e',
                // 'e' writes ଏ and then replaces it with ଈ.
                if (!((Boolean) keyState.get("previouspreviousConsonant")).booleanValue()) {
                    this.deleteCount -= 1;
                    this.outputText = standaloneVowel;
                } else {
                    // Here the first vowel followed a consonant. If it was the same key, as in
                    // 'k', 'e', 'e', it already wrote େ, so -1 swaps that for ୀ. If it was 'a', as
                    // in 'k', 'a', 'u', it wrote nothing, so ୌ is simply added. The != compares
                    // boxed Integers by identity, which works because Integer.valueOf returns
                    // cached instances for these ASCII codes.
                    if (keyState.get("prevkey") != Integer.valueOf(keyValue)) {
                        this.deleteCount = 0;
                    } else {
                        this.deleteCount -= 1;
                    }
                    // Every vowelPairs row has a twin in keyPairs rows 13 to 17 or 23, so
                    // vowelSign is never null whenever standaloneVowel was found.
                    this.outputText = vowelSign;
                }
            }
            else
            {
                // No pair matched, so the standalone vowel is written. For example, 'i' as the
                // first key gives ଇ.
                this.deleteCount = 0;
                this.outputText = vowelMap[keyValue];
            }

            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));

        } else if (character.equals("R"))
        {
            // After a consonant, 'R' writes the sign at consonantMap[ruIndex]. Anywhere else it
            // writes vowelMap['R'], which a following 'U' may replace through vowelPairs.
            if(((Boolean) keyState.get("previousConsonant")).booleanValue())
            {
                this.deleteCount=0;
                this.outputText=consonantMap[ruIndex];
            }
            else
            {
                this.deleteCount = 0;
                this.outputText = vowelMap[keyValue];
            }
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            keyState.put("prevkey", Integer.valueOf(keyValue));
            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("~"))
        {
            // '~' emits itself. If '^' comes next, the '^' branch sees prevkey 126 and replaces
            // this '~' with '^'.
            this.deleteCount = 0;
            this.outputText      = "~";

            // Each symbol branch below keeps its history the same way. It shifts the consonant
            // flags with previousConsonant false, so a consonant typed after a symbol gets no
            // halant, and it records the key in lastSymbol.
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("!"))
        {
            this.deleteCount = 0;
            // '!' writes on its own the same character that is stored at consonantMap[zwjIndex],
            // with no halant in front.
            this.outputText = "\u200d"; // zwj

            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("@"))
        {
            this.deleteCount = 0;
            this.outputText = "@";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("."))
        {
            this.deleteCount = 0;
            this.outputText = ".";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("?"))
        {
            this.deleteCount = 0;
            // '?' adds a space after the mark. prevkey then becomes '?' and not 32, so a space
            // typed next is still emitted.
            this.outputText = "? ";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("|"))
        {
            this.deleteCount = 0;
            // '|' writes its escaped mark followed by a space, the same way '?' does.
            this.outputText = "\u0964 ";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("{"))
        {
            this.deleteCount = 0;
            this.outputText = "{";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("}"))
        {
            this.deleteCount = 0;
            this.outputText = "}";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("1"))
        {
            this.deleteCount = 0;
            // The digit keys emit the ASCII digit itself. They do not go through the Odia digits
            // in digitMap.
            this.outputText = "1";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("2"))
        {
            this.deleteCount = 0;
            this.outputText = "2";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("3"))
        {
            this.deleteCount = 0;
            this.outputText = "3";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("4"))
        {
            this.deleteCount = 0;
            this.outputText = "4";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("5"))
        {
            this.deleteCount = 0;
            this.outputText = "5";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("6"))
        {
            this.deleteCount = 0;
            this.outputText = "6";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("7"))
        {
            this.deleteCount = 0;
            this.outputText = "7";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("8"))
        {
            this.deleteCount = 0;
            this.outputText = "8";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("9"))
        {
            this.deleteCount = 0;
            this.outputText = "9";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("0"))
        {
            this.deleteCount = 0;
            this.outputText = "0";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("-"))
        {
            this.deleteCount = 0;
            this.outputText = "-";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("="))
        {
            this.deleteCount = 0;
            this.outputText = "=";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("q"))
        {
            // A key that maps to nothing still breaks a consonant cluster. 'k', 'q', 't' gives କ
            // and then ତ with no halant, because this branch shifts previousConsonant out to
            // false.
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("w"))
        {
            // Like 'q', this key emits nothing and ends any consonant cluster.
            this.deleteCount = 0;
            this.outputText = "";

            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("Z"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("X"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("["))
        {
            this.deleteCount = 0;
            this.outputText = "[";

            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("]"))
        {
            this.deleteCount = 0;
            this.outputText = "]";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(":"))
        {
            this.deleteCount = 0;
            this.outputText = ":";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("'"))
        {
            this.deleteCount = 0;
            this.outputText = "'";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(","))
        {
            this.deleteCount = 0;
            this.outputText = ",";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("+"))
        {
            this.deleteCount = 0;
            this.outputText = "+";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("_"))
        {
            this.deleteCount = 0;
            this.outputText = "_";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("z"))
        {
            this.deleteCount = 0;
            // 'z', 'x' and ';' each write a fixed escaped sign directly and, like the symbols,
            // break a cluster. So in 'k', 'z', 't' no halant comes before ତ.
            this.outputText = "\u0b02";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("x"))
        {
            this.deleteCount = 0;
            this.outputText = "\u0b01";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals(";"))
        {
            this.deleteCount = 0;
            this.outputText = "\u0b03";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("&"))
        {
            this.deleteCount = 0;
            this.outputText = "ୠ";

            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("#"))
        {
            this.deleteCount = 0;
            this.outputText = "\u0b70";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("`"))
        {
            this.deleteCount = 0;
            this.outputText = "₹";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("V"))
        {
            // 'V' writes a bare halant but clears previousConsonant, so the next consonant gets no
            // second halant. 'k', 'V', 't' therefore gives କ୍ତ.
            this.deleteCount = 0;
            this.outputText = "୍";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("M"))
        {
            this.deleteCount = 0;
            this.outputText = "ॐ";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("\""))
        {
            this.deleteCount = 0;
            this.outputText = "\"";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("*"))
        {
            this.deleteCount = 0;
            this.outputText = "*";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("%"))
        {
            this.deleteCount = 0;
            this.outputText = "%";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("$"))
        {
            this.deleteCount = 0;
            this.outputText = "$";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("B"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("E"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("<"))
        {
            this.deleteCount = 0;
            this.outputText = "ଌ";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(">"))
        {
            this.deleteCount = 0;
            this.outputText = "ୡ";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("("))
        {
            this.deleteCount = 0;
            this.outputText = "(";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(")"))
        {
            this.deleteCount = 0;
            this.outputText = ")";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(","))
        {
            this.deleteCount = 0;
            this.outputText = ",";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("/"))
        {
            this.deleteCount = 0;
            this.outputText = "/";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("Q"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("W"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("E"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("P"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("F"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("G"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        // A pair such as (D, H) is looked up on the consonant path below.
        else if (character.equals("H") && lookupConjunct(keyState.get("prevkey"), keyValue) == null)
        {
            // Otherwise 'H' emits nothing and ends the cluster, as in 'k', 'H'.
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("J"))
        {
            // 'J' emits nothing, but prevkey records it. A following 'h' then forms ଜ୍ଞ from
            // keyPairs row 12, and nothing is deleted because previousConsonant is false.
            this.deleteCount = 0;
            this.outputText = "";

            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("K"))
        {
            // 'K' emits nothing, and a following 'h' writes the letter from keyPairs row 20
            // without deleting anything.
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("C"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("B"))
        {
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }

        else if (character.equals("S"))
        {
            // 'S' emits nothing, and a following 'h' writes ଷ from keyPairs row 11 without
            // deleting anything.
            this.deleteCount = 0;
            this.outputText = "";
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));

            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("pVowel", Boolean.valueOf(true));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals("^"))
        {
            // 126 is the code of '~', so '~', '^' deletes the '~' and writes '^'.
            // Integer.valueOf(126) is a cached instance, so this identity test matches the stored
            // prevkey.
            if (keyState.get("prevkey") == Integer.valueOf(126))
            {
                this.deleteCount -= 1;
                this.outputText = "^";
            }
            else if (((Boolean) keyState.get("previousConsonant")).booleanValue())
            {
                // After a consonant, '^' adds two characters, the halant and the character at
                // zwjIndex, and deleteCount stays 0.
                this.outputText = (consonantMap[halantIndex] + consonantMap[zwjIndex]);
            }
            else if (keyState.get("prevkey") == Integer.valueOf(keyValue) && ((Boolean) keyState.get("previouspreviousConsonant")).booleanValue())
            {
                // A second '^' right after that finds prevkey '^' and finds the consonant flag
                // shifted into previouspreviousConsonant. So -2 removes the two characters just
                // written and writes the halant plus the character at zwnjIndex. A third '^' finds
                // previouspreviousConsonant false and emits a plain '^'.
                this.deleteCount -= 2;
                this.outputText = (consonantMap[halantIndex] + consonantMap[zwnjIndex]);
            }
            else
            {
                this.outputText = "^";
            }
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            this.lastSymbol = character;

            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else if (character.equals(" "))
        {
            keyState.put("pVowel", Boolean.valueOf(false));
            // A space right after a space, or as the very first key, returns at once. Nothing is
            // emitted, typedText and prevkey stay as they were, and deleteCount is 0, so runs of
            // spaces collapse to one.
            if (keyState.get("prevkey").equals(Integer.valueOf(32))) {
                return "";
            }
            // A space after any other key writes one space and breaks a cluster like a symbol
            // does. So 'k', ' ', 't' puts no halant before ତ.
            this.deleteCount = 0;
            // digitMap at 32 is a single space.
            this.outputText = digitMap[keyValue];
            keyState.put("pppC", keyState.get("previouspreviousConsonant"));
            keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
            keyState.put("previousConsonant", Boolean.valueOf(false));
            keyState.put("hidden", Boolean.valueOf(false));
            keyState.put("ppkey", keyState.get("prevkey"));
            keyState.put("prevkey", Integer.valueOf(keyValue));
            keyState.put("isHinLetter", Boolean.valueOf(false));
        }
        else
        {
            // Every key not caught above lands here: consonant keys, 'h', 'H' when it forms a
            // pair, and any other code. The pair is looked up first so that 'k', 'h' yields ଖ
            // rather than କ, a halant and ହ.
            String lastReplacementText = lookupConjunct(keyState.get("prevkey"), keyValue);
            keyState.put("pVowel", Boolean.valueOf(false));
            keyState.put("isHinLetter", Boolean.valueOf(false));
            // With hidden set, a pair is written without deleting anything, with a halant in front
            // when previouspreviousConsonant is true. A plain consonant follows the same halant
            // rule as the path below.
            if (((Boolean) keyState.get("hidden")).booleanValue())
            {
                if (lastReplacementText != null)
                {
                    this.deleteCount = 0;
                    if (((Boolean) keyState.get("previouspreviousConsonant")).booleanValue()) {
                        this.outputText = (consonantMap[halantIndex] + lastReplacementText);
                    } else {
                        this.outputText = lastReplacementText;
                    }
                    resetKeyState(keyState);
                    keyState.put("previouspreviousConsonant", Boolean.valueOf(false));
                    keyState.put("pppC", Boolean.valueOf(false));
                    keyState.put("previousConsonant", Boolean.valueOf(true));
                }
                else if ((consonantMap[keyValue] != null))
                {
                    this.deleteCount = 0;
                    if (((((Boolean) keyState.get("previousConsonant")).booleanValue()) && (!((Boolean) keyState.get("previouspreviousConsonant")).booleanValue())))
                    {
                        this.outputText = (consonantMap[halantIndex] + consonantMap[keyValue]);
                    }
                    else
                    {
                        this.outputText = consonantMap[keyValue];
                    }
                    resetKeyState(keyState);
                    keyState.put("pppC", keyState.get("previouspreviousConsonant"));
                    keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
                    keyState.put("previousConsonant", Boolean.valueOf(true));

                    keyState.put("hidden", Boolean.valueOf(false));
                }
                else
                {
                    this.deleteCount = 0;

                    keyState.put("pppC", keyState.get("previouspreviousConsonant"));
                    keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
                    keyState.put("previousConsonant", Boolean.valueOf(false));

                }
            }
            else if (lastReplacementText != null)
            {
                // A deleteCount of -1 means the new text replaces the one character emitted just
                // before. Example: 'k' emits କ, then 'h' matches the pair (k, h) and emits ଖ with
                // -1. After 's', 'k' the text ends in halant plus କ, and -1 removes only the କ, so
                // 's', 'k', 'h' gives ସ୍ଖ. 'S', 'K' and 'J' emit nothing, so after them nothing is
                // removed.
                if (((Boolean) keyState.get("previousConsonant")).booleanValue())
                    this.deleteCount -= 1;
                this.outputText = lastReplacementText;

                resetKeyState(keyState);
                keyState.put("pppC", keyState.get("previouspreviousConsonant"));
                // This matches the other consonant path, where the shifted value is already false
                // after resetKeyState.
                keyState.put("previouspreviousConsonant", Boolean.valueOf(false));
                keyState.put("previousConsonant", Boolean.valueOf(true));
            }
            else if (keyValue < consonantMap.length && (consonantMap[keyValue] != null))
            {
                // A halant goes in front only when the previous key wrote a consonant. After any
                // consonant previouspreviousConsonant is false, so 's', 'k', 't' gives ସ, then a
                // halant plus କ, then a halant plus ତ. Codes of 123 and above fail the length test
                // and emit nothing.
                this.deleteCount = 0;
                if ((((Boolean) keyState.get("previousConsonant")).booleanValue()) && (!((Boolean) keyState.get("previouspreviousConsonant")).booleanValue()))
                {
                    this.outputText = (consonantMap[halantIndex] + consonantMap[keyValue]);
                }
                else
                {
                    this.outputText = consonantMap[keyValue];
                }
                resetKeyState(keyState);
                keyState.put("pppC", keyState.get("previouspreviousConsonant"));
                keyState.put("previouspreviousConsonant", keyState.get("previousConsonant"));
                keyState.put("previousConsonant", Boolean.valueOf(true));
            }
        }
        // On the consonant paths resetKeyState has already set prevkey to 32, so ppkey
        // records 32 there rather than the key before. prevkey itself is set to the real key on
        // the next line, so the next lookup still sees it.
        keyState.put("ppkey", keyState.get("prevkey"));
        keyState.put("prevkey", Integer.valueOf(keyValue));
        // Whichever arm runs, typedText ends up as the old text plus outputText, and an empty
        // output leaves it unchanged.
        if (this.typedText.equals("")) {
            this.typedText = this.outputText;
        } else {
            this.typedText   = this.typedText.concat(this.outputText);
        }


        // The caller should use this string together with deleteCount. A call may return an empty
        // string with deleteCount 0, as for 'q', and then nothing on screen changes.
        return this.outputText;
    }

}
