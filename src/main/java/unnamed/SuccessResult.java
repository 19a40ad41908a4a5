/*
 * Result value whose output data is set to Snapshot.EMPTY by its only constructor. Equality, hash
 * and text are all based on that data.
 */
package unnamed;

public final class SuccessResult extends Session {
    public final Snapshot mOutputData;

    public SuccessResult() {
        mOutputData = Snapshot.EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SuccessResult that = (SuccessResult) o;

        return mOutputData.equals(that.mOutputData);

    }

    @Override
    public int hashCode() {
        // Seeding with the class name's hash, then folding in mOutputData with 31, ties the hash
        // to the same field that equals compares.
        int result = SuccessResult.class.getName().hashCode();
        result = 31 * result + mOutputData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Success {" + "mOutputData=" + mOutputData + '}';
    }
}
