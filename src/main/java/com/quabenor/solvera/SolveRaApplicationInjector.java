/*
 * Contract for filling SolveRaApplication's fields; ApplicationComponent implements it.
 */
package com.quabenor.solvera;

public interface SolveRaApplicationInjector {
    void injectSolveRaApplication(SolveRaApplication solveRaApplication);
}
