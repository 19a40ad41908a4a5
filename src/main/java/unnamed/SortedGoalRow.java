/*
 * Goal row for a linear solver that stores its terms in a growing array of solver variables, each
 * with its own nine strength entries in values. updateFromRow substitutes a solved row into the
 * goal: it merges or adds that row's variables, then drops the row's defining variable. addToGoal
 * and removeVariable keep size and each variable's inGoal flag in step, and getPivotCandidate
 * picks the variable to enter. One shared cursor holder is reused for every access instead of
 * creating one per variable.
 */
package unnamed;

import java.util.Arrays;

public final class SortedGoalRow extends ArrayRow {
    /**
     * Only the first size slots are live, and removeVariable shifts entries left without clearing
     * the leftover tail.
     */
    public SolverVariable[] goalVariables;
    public SolverVariable[] sortBuffer;
    public int size;
    public Holder cursor;

    /**
     * Treats each nine-entry vector as a number whose most significant part is index 8. The first
     * eligible variable whose highest nonzero entry is negative becomes the pivot, and a later
     * variable replaces it only when it is smaller at the highest index where they differ, so with
     * equal vectors the earlier one wins. For example, a pivot with values[8]=0 and values[7]=-1
     * is replaced by a variable with values[8]=-2. Excluded ids are skipped, and null means there
     * is no candidate.
     */
    @Override
    public final SolverVariable getPivotCandidate(boolean[] isExcluded) {
        int pivotIndex = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable solverVariable = goalVariables[i];
            if (isExcluded[solverVariable.id]) {
                continue;
            }
            Holder candidateHolder = cursor;
            candidateHolder.primary = solverVariable;
            // strengths are compared from the highest one down to the lowest
            if (pivotIndex == -1) {
                for (int j = 8; j >= 0; j--) {
                    float value = ((SolverVariable) candidateHolder.primary).values[j];
                    if (value > 0.0f) {
                        break;
                    } else if (value < 0.0f) {
                        pivotIndex = i;
                        break;
                    }
                }
            } else {
                SolverVariable pivot = goalVariables[pivotIndex];
                for (int j = 8; j >= 0; j--) {
                    float pivotV = pivot.values[j];
                    float v = ((SolverVariable) candidateHolder.primary).values[j];
                    if (v == pivotV) {
                        continue;
                    } else {
                        if (v < pivotV) {
                            pivotIndex = i;
                            break;
                        }
                        break;
                    }
                }
            }

        }
        if (pivotIndex == -1) return null;
        return goalVariables[pivotIndex];

    }


    public SortedGoalRow(RowPool pool) {
        super(pool);
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    /**
     * Rows without a defining variable are left unchanged.
     */
    @Override
    public final void updateFromRow(LinearSystem system, ArrayRow row, boolean addRowVariables) {
        SolverVariable solverVariable = row.variable;
        if (solverVariable == null) return;
        VariableBag varieblbag = row.variables;
        float[] values = solverVariable.values;
        int bagSize = varieblbag.size();
        // Each variable in the row adds weight times the defining variable's strengths to its own;
        // for example an existing 1 plus 2 × -0.5 gives 0. Entries under 0.0001 in magnitude snap
        // to zero, and a goal variable whose entries are all zero is dropped.
        for (int i = 0; i < bagSize; i++) {
            SolverVariable v = varieblbag.variableAt(i);
            float weight = varieblbag.valueAt(i);
            Holder holder = cursor;
            holder.primary = v;
            if (v.inGoal) {
                boolean remove = true;
                for (int j = 0; j < 9; j++) {
                    ((SolverVariable) holder.primary).values[j] += values[j] * weight;
                    if (Math.abs(((SolverVariable) holder.primary).values[j]) < 0.0001f) {
                        ((SolverVariable) holder.primary).values[j] = 0f;
                    } else {
                        remove = false;
                    }
                }
                if (remove) {
                    ((SortedGoalRow) holder.secondary).removeVariable((SolverVariable) holder.primary);
                }
            } else {
                // A variable not yet in the goal gets the scaled strengths directly, overwriting
                // all nine entries, and is then appended.
                for (int j = 0; j < 9; j++) {
                    if (values[j] != 0) {
                        ((SolverVariable) holder.primary).values[j] = weight * values[j];
                        if (Math.abs(((SolverVariable) holder.primary).values[j]) < 0.0001f) {
                            ((SolverVariable) holder.primary).values[j] = 0;
                        }
                    } else {
                        ((SolverVariable) holder.primary).values[j] = 0;
                    }
                }
                addToGoal(v);
            }
            this.constant += row.constant * weight;
        }
        // Once its row has been folded in, the substituted variable leaves the goal.
        this.removeVariable(solverVariable);
    }


    /**
     * Capacity doubles when the array is full, so appends take amortized constant time; inGoal is
     * set here because updateFromRow uses it to choose between merging and adding.
     */
    public final void addToGoal(SolverVariable variable) {
        if ((size + 1) > goalVariables.length) {
            goalVariables = Arrays.copyOf(goalVariables, goalVariables.length * 2);
            sortBuffer = Arrays.copyOf(goalVariables, goalVariables.length * 2);
        }
        goalVariables[size] = variable;
        size++;
        if(size>1 && goalVariables[size-1].id > variable.id) {
            for (int j = 0; j < size; j++) {
                this.sortBuffer[j] = goalVariables[j];
            }
            Arrays.sort(sortBuffer, 0, size, new VariableComparator(24));
            for (int j = 0; j < size; j++) {
                goalVariables[j] = sortBuffer[j];
            }
        }
        variable.inGoal = true;
        variable.addedTo(this);
    }

    /**
     * Removes only the first match, compared by identity, and keeps the rest in order; if the
     * variable is absent nothing changes.
     */
    public final void removeVariable(SolverVariable solverVariable) {
        for (int i = 0; i < size; i++) {
            if(goalVariables[i]==solverVariable) {
                for(int j=i; j<size-1;j++) {
                    goalVariables[j]=goalVariables[j+1];
                }
                size--;
                solverVariable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        Holder cursor =this.cursor;
        String title = " goal -> ("+constant+") : ";
        // Each term is printed through the shared cursor, so afterwards its primary points at the
        // last variable.
        for(int i = 0;i<this.size;i++) {
            cursor.primary = goalVariables[i];
            title+=cursor+" ";
        }
        return title;
    }

}
