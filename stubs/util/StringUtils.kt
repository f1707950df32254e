// Stand-in for Kotlin stdlib's StringsKt.split (minified util.StringUtils): splits on the given delimiters.
package util

object StringUtils {
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)
}
