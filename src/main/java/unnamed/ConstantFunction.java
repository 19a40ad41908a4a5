/*
 * Constant curve: every evaluation ignores its input and returns the stored values, and every
 * derivative is zero.
 */
package unnamed;

public final class ConstantFunction extends NavHostContent {
    public double value;
    public double[] values;

    @Override // unnamed.NavHostContent
    public final double evaluate(double d) {
        // Reads the first entry of values; the value field plays no part here.
        return this.values[0];
    }

    @Override // unnamed.NavHostContent
    public final void evaluateInto(double d, double[] dArr) {
        double[] dArr2 = this.values;
        // Copies the whole values array, so dArr must be at least as long as it.
        System.arraycopy(dArr2, 0, dArr, 0, dArr2.length);
    }

    @Override // unnamed.NavHostContent
    public final void evaluateToFloats(double d, float[] fArr) {
        int i = 0;
        while (true) {
            double[] dArr = this.values;
            if (i >= dArr.length) {
                return;
            }
            fArr[i] = (float) dArr[i];
            i++;
        }
    }

    @Override // unnamed.NavHostContent
    public final double getDerivative(double d) {
        return 0.0;
    }

    @Override // unnamed.NavHostContent
    public final void getDerivativeInto(double d, double[] dArr) {
        // Zeroes only as many slots as values has and leaves any later entries of dArr untouched.
        int i = 0;
        while (true) {
            double[] dArr2 = this.values;
            if (i >= dArr2.length) {
                return;
            }
            dArr[i] = 0.0;
            i++;
        }
    }

    @Override // unnamed.NavHostContent
    public final double[] getParameters() {
        // Reports the value field, not the values array, as the single parameter.
        return new double[]{this.value};
    }
}
