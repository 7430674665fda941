/*
 * Holds the current puzzle, and construction runs generateProblem. generateProblem takes a random
 * PuzzleList entry and splits it at its first "=". It publishes the left part through formula and
 * keeps the right part as answerValue. Robust patches can replace the whole method, the chosen
 * pair or only the index.
 */
package app.timelock.viewmodel

import androidx.lifecycle.ViewModel
import app.teen.lock.PuzzleList
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import f.n.v

class TimeLockCalculatorViewModel : ViewModel() {
    @JvmField
    val formula = v<String>()
    @JvmField
    val answer = v<String>()
    @JvmField
    val attempts = v<Int>(0)
    /**
     * Stays -1 only if a patch handles generateProblem without setting it.
     */
    @JvmField
    var answerValue = -1

    init {
        generateProblem()
    }

    fun generateProblem() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                21893
            ).isSupported
        ) {
            return
        }
        val puzzleList = PuzzleList
        val problemResult = PatchProxy.proxy(
            emptyArray(),
            puzzleList,
            PuzzleList.changeQuickRedirect,
            false,
            21951
        )
        val problem: Pair<*, *> = if (problemResult.isSupported) {
            problemResult.result as Pair<*, *>
        } else {
            val indexResult = PatchProxy.proxy(
                emptyArray(),
                puzzleList,
                PuzzleList.changeQuickRedirect,
                false,
                21952
            )
            val index = if (indexResult.isSupported) {
                indexResult.result as Int
            } else {
                PuzzleList.random.nextInt(0, PuzzleList.puzzles.size)
            }
            // Entries have the form "formula=answer"
            val entry = PuzzleList.puzzles[index]
            // For "3+4=7" the separator is 3, giving formula "3+4" and answer 7. An entry without
            // "=", or with a non-integer right part, throws.
            val separator = entry.indexOf("=")
            Pair(entry.substring(0, separator), entry.substring(separator + 1).toInt())
        }
        formula.i(problem.first as String)
        // The value is taken as a Number, so a patched pair may carry any numeric type.
        answerValue = (problem.second as Number).toInt()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
