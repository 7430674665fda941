/*
 * Holds a fixed list of arithmetic puzzle strings and a random generator; both are set once in the
 * init block, when the object is first used, and are never reassigned.
 */
package app.teen.lock

import com.meituan.robust.ChangeQuickRedirect
import kotlin.random.Random

object PuzzleList {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Seeded from the clock at first use, so each process start gets a different sequence, while
     * every caller in one process shares this single generator and its state.
     */
    val random: Random
    /**
     * Each entry is an expression written in words, then '=', then the answer in digits; the list
     * holds exactly one hundred entries.
     */
    val puzzles: List<String>

    init {
        val seed = System.currentTimeMillis()
        this.random = Random(seed)

        // Arithmetic puzzles written out in words, each followed by its answer
        this.puzzles = listOf(
            "三乘以五加一=16", "二乘以八加八=24", "九加九加零=18", "八加五加八=21",
            "三乘以九减二=25", "七加四加五=16", "八乘以五乘以五=200", "六减五加九=10",
            "四除以二乘以五=10", "三乘以二加五=11", "八乘以五乘以六=240", "九乘以七乘以一=63",
            "三乘以五减四=11", "八乘以一乘以三=24", "一加八加三=12", "五乘以四除以二=10",
            "六加三加七=16", "四乘以四乘以一=16", "一加六加三=10", "二乘以七加六=20",
            "七乘以六乘以四=168", "九加三加三=15", "八加八除以二=12", "五乘以四减一=19",
            "六加四减零=10", "八乘以五加五=45", "四加三乘以六=22", "三乘以三乘以三=27",
            "九加九减二=16", "七乘以九加三=66", "八加五加九=22", "八乘以九减七=65",
            "六加四乘以九=42", "八加六减零=14", "六除以一加六=12", "三加四乘以九=39",
            "一加九乘以二=19", "二乘以一加九=11", "六乘以六乘以六=216", "二加九加九=20",
            "零加四乘以五=20", "四乘以八乘以二=64", "五加四加九=18", "八加一加九=18",
            "九减三加五=11", "七乘以四减二=26", "零加三乘以五=15", "九加五减四=10",
            "七乘以六加二=44", "七加六减一=12", "二加八加三=13", "零加九加五=14",
            "八乘以三加九=33", "六除以三乘以七=14", "八乘以九减八=64", "二乘以三加九=15",
            "九乘以九乘以一=81", "八加八减零=16", "五乘以一加九=14", "八加七减四=11",
            "六加三乘以七=27", "七加一加九=17", "三乘以一乘以六=18", "四乘以五加二=22",
            "四除以四加九=10", "六乘以一加四=10", "二乘以一乘以六=12", "六乘以八减七=41",
            "七加一乘以五=12", "三乘以八乘以四=96", "八加九除以一=17", "三加九减零=12",
            "二乘以七加二=16", "一乘以六乘以二=12", "一乘以七乘以二=14", "六乘以五乘以二=60",
            "三乘以九加六=33", "一乘以五乘以六=30", "五乘以六减九=21", "三加八加零=11",
            "八乘以八加五=69", "六加八加九=23", "五乘以七乘以四=140", "八乘以五除以二=20",
            "八加三乘以五=23", "四加八乘以九=76", "四乘以二乘以二=16", "三加五乘以七=38",
            "七乘以四减四=24", "九减四加五=10", "八减四加九=13", "六加五加四=15",
            "三加一加九=13", "八乘以九除以六=12", "五乘以三加八=23", "三加四乘以三=15",
            "八加六加九=23", "七乘以九减三=60", "七除以一乘以四=28", "七加五减一=11"
        )
    }
}
