/*
 * Error codes for preference validation, each tied to a string resource id. error() wraps the code
 * and its format arguments into an ArgsException for the caller to throw.
 */
package unnamed;

import fxa.std.R;

public enum PrefError implements ErrorCodeSource {

    CNF_STR_REG(R.string.FXA_CNF_STR_REG),

    CNF_STR_EMP(R.string.FXA_CNF_STR_EMP),

    CNF_NUM_LIM(R.string.FXA_CNF_NUM_LIM),

    CNF_FILE_NEX(R.string.FXA_CNF_FILE_NEX),

    CNF_FILE_CRD(R.string.FXA_CNF_FILE_CRD),
    ;

    private final int value;

    @Override
    public int getCode() {
        return this.value;
    }

    private PrefError(int identifier) {
        this.value = identifier;
    }

    public ArgsException error(Object... paramList) {
        return new ArgsException(this, paramList);
    }

}
