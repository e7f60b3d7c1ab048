/*
 * Holds 28 int arrays of resource attribute ids, each built once in the static initializer when
 * the class is first used. Eleven of them are empty and seventeen list one or more ids.
 */
package app.core;

public abstract class ResourceIds {
    public static final int[] styleableA;
    public static final int[] styleableB;
    public static final int[] styleableC;
    public static final int[] styleableD;
    public static final int[] styleableE;
    public static final int[] styleableF;
    public static final int[] styleableG;
    public static final int[] styleableH;
    public static final int[] styleableI;
    public static final int[] styleableJ;
    public static final int[] styleableK;
    public static final int[] styleableL;
    public static final int[] styleableM;
    public static final int[] styleableN;
    public static final int[] styleableO;
    public static final int[] styleableP;
    public static final int[] styleableQ;
    public static final int[] styleableR;
    public static final int[] styleableS;
    public static final int[] styleableT;
    public static final int[] styleableU;
    public static final int[] styleableV;
    public static final int[] styleableW;
    public static final int[] styleableX;
    public static final int[] styleableY;
    public static final int[] styleableZ;
    public static final int[] styleableAa;
    public static final int[] styleableAb;

    static {
        // Empty arrays describe entries with no attributes, so code that indexes into them must
        // check the length first.
        styleableA = new int[0];
        styleableB = new int[]{16842931};
        styleableC = new int[]{16843071};
        // Every non-empty array lists its ids in ascending numeric order, for example 2130903118
        // before 2130903125; new ids should be inserted so that order holds.
        styleableD = new int[]{2130903118, 2130903125, 2130903279, 2130903596, 2130904142, 2130904296};
        styleableE = new int[0];
        styleableF = new int[]{16843033, 2130904108, 2130904279, 2130904280};
        styleableG = new int[]{16843074, 2130904273, 2130904274, 2130904275};
        styleableH = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        styleableI = new int[0];
        styleableJ = new int[0];
        styleableK = new int[]{2130903091};
        styleableL = new int[]{16843016, 2130903223, 2130903224, 2130903225};
        styleableM = new int[]{16843015, 2130903190, 2130903199, 2130903200};
        styleableN = new int[0];
        styleableO = new int[]{16843436, 16843437};
        styleableP = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        styleableQ = new int[0];
        styleableR = new int[0];
        // The same id can appear in several arrays: 16843126 is in both styleableS and styleableV,
        // and 16842960 is in both styleableP and styleableAb.
        styleableS = new int[]{16843126, 16843465, 2130903952};
        styleableT = new int[]{2130903954, 2130903961};
        styleableU = new int[0];
        styleableV = new int[]{16842930, 16843126, 16843131, 16843362, 2130903988};
        styleableW = new int[0];
        styleableX = new int[0];
        styleableY = new int[0];
        styleableZ = new int[]{16842752, 16842970, 2130903956, 2130903959, 2130904256};
        styleableAa = new int[]{16842964, 2130903127, 2130903128};
        styleableAb = new int[]{16842960, 16842994, 16842995};
    }
}
