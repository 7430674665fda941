package app.timelock.viewmodel;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.teen.lock.PuzzleList;

@RunWith(RobolectricTestRunner.class)
public class TimeLockCalculatorViewModelTest {

    /** The calculator shows one of the puzzles, and the answer it checks against is that puzzle's. */
    @Test
    public void aNewCalculatorAsksAPuzzleWithItsAnswer() {
        TimeLockCalculatorViewModel viewModel = new TimeLockCalculatorViewModel();

        String formula = viewModel.formula.d();
        assertTrue(PuzzleList.INSTANCE.getPuzzles().contains(formula + "=" + viewModel.answerValue));
    }
}
