/*
 * Path helpers over byte strings that accept both "/" and "\" separators. resolve joins a child
 * onto a parent using findSeparator to pick the separator, then hands the joined buffer to
 * normalize. normalize reads that buffer from the front: it copies any root, then collects the
 * segments and writes them back with one separator. getSeparator and toSeparator turn a byte or
 * string into one of the shared separator constants and throw on anything else.
 */
package unnamed

object PathUtil {

    @JvmField
    val SLASH: tu = Gt.x("/")
    @JvmField
    val BACKSLASH: tu = Gt.x("\\")
    @JvmField
    val ANY_SEPARATOR: tu = Gt.x("/\\")
    @JvmField
    val DOT: tu = Gt.x(".")
    @JvmField
    val DOT_DOT: tu = Gt.x("..")

    // Length of the root ("/", "\\server", "C:\"), or -1 when the path has none.
    @JvmStatic
    fun rootLength(path: bv1): Int {
        val bytes: tu = path.a
        if (bytes.d() == 0)
            return -1

        if (bytes.k(0) == '/'.code.toByte())
            return 1

        if (bytes.k(0) == '\\'.code.toByte()) {
            // UNC path: the root runs up to the next backslash
            if (bytes.d() > 2 && bytes.k(1) == '\\'.code.toByte()) {
                // For "\\server\share", the search starts at index 2 and finds the backslash at
                // index 8, so the root length is 8. Without a further backslash, the whole length
                // is the root.
                val index = bytes.f(2, BACKSLASH.i())
                if (index == -1)
                    return bytes.d()
                return index
            }
            // A single leading backslash is a root of length 1.
            return 1
        }

        // "C:\x" gives 3. "C:" alone or "C:/x" has no root and gives -1.
        if (bytes.d() > 2 && bytes.k(1) == ':'.code.toByte() && bytes.k(2) == '\\'.code.toByte()) {
            val c: Char = bytes.k(0).toInt().toChar()
            if (c in 'a'..'z' || c in 'A'..'Z') {
                return 3
            }
        }
        return -1
    }

    @JvmStatic
    fun resolve(path: bv1, child: bv1, normalize: Boolean): bv1 {
        // A rooted child replaces the parent entirely, as does a child whose i() is non-null.
        if (rootLength(child) != -1)
            return child
        if (child.i() != null)
            return child
        // The parent's separator wins, then the child's, then the default from bv1.b, which
        // toSeparator rejects unless it is "/" or "\".
        var separator: tu? = findSeparator(path)
        if (separator == null) {
            separator = findSeparator(child)
            if (separator == null)
                separator = toSeparator(bv1.b)
        }
        val buffer = st()
        buffer.G0(path.a)
        // The separator is added only when buffer.b is positive after writing the parent.
        if (buffer.b > 0)
            buffer.G0(separator!!)
        buffer.G0(child.a)
        return normalize(buffer, normalize)
    }

    @JvmStatic
    fun findSeparator(path: bv1): tu? {
        // Slash is checked first, so "a/b\c" yields SLASH.
        if (tu.h(path.a, SLASH) != -1)
            return SLASH
        if (tu.h(path.a, BACKSLASH) != -1)
            return BACKSLASH

        return null
    }

    @JvmStatic
    fun normalize(buffer: st, normalize: Boolean): bv1 {
        val result = st()
        var leadingSlashes = 0
        var index = 0
        var separator: tu? = null
        // Every leading separator is consumed, and the first one fixes the separator for the
        // output.
        while (buffer.f(0L, SLASH) || buffer.f(0L, BACKSLASH)) {
            val b = buffer.readByte()
            if (separator == null)
                separator = getSeparator(b)
            leadingSlashes++
        }
        // Two or more leading separators starting with a backslash keep a double backslash root.
        // Any other leading run collapses to one separator, so "///a" becomes "/a".
        val backslashMode: Boolean = leadingSlashes >= 2 && separator == BACKSLASH
        if (backslashMode) {
            result.G0(separator!!); result.G0(separator!!)
        }
        else if (leadingSlashes > 0) result.G0(separator!!)
        else {
            // With no leading separator, the first separator inside the path picks the style, or
            // the default when there is none.
            val separatorIndex: Long = buffer.c0(ANY_SEPARATOR)
            if (separator == null)
                separator = if (separatorIndex == -1L) toSeparator(bv1.b) else getSeparator(buffer.S(separatorIndex))
            // For "C:\a" the separator index is 2, so 3 bytes go to result. For "C:a", 2 bytes go
            // to result.
            if (separator == BACKSLASH && buffer.b >= 2L && buffer.S(1L) == ':'.code.toByte()) {
                val c = buffer.S(0L).toInt().toChar()
                if (c in 'a'..'z' || c in 'A'..'Z') {
                    if (separatorIndex == 2L) result.write(buffer, 3L)
                    else result.write(buffer, 2L)
                }
            }
        }
        // This is true exactly when a root prefix was written to result.
        val dotDotWithoutRoot: Boolean = result.b > 0
        val removedDotDot: MutableList<tu> = ArrayList()
        while (!buffer.t()) {
            val separatorIndex: Long = buffer.c0(ANY_SEPARATOR)
            val part: tu = when (separatorIndex) {
                -1L -> buffer.h(buffer.b)
                else -> {
                    val s: tu = buffer.h(separatorIndex)
                    buffer.readByte()
                    s
                }
            }
            when (part) {
                DOT_DOT -> {
                    // A ".." right after a root with nothing kept is dropped, so "/../a" becomes
                    // "/a".
                    if (dotDotWithoutRoot && removedDotDot.isEmpty()) continue
                    // With normalize set, ".." removes the last kept segment unless that segment
                    // is itself "..". "a/b/../c" becomes "a/c", while "../a" keeps its "..".
                    if (
                        normalize &&
                        (dotDotWithoutRoot || removedDotDot.isNotEmpty() && removedDotDot.last() != DOT_DOT)
                    ) {
                        // Under a double backslash root, ".." never removes the server name, so
                        // "\\server\.." keeps "server".
                        if (backslashMode && removedDotDot.size == 1) continue
                        if (removedDotDot.isEmpty()) continue
                        removedDotDot.removeAt(removedDotDot.lastIndex)
                    }
                    else removedDotDot.add(part)
                }
                // "." segments are dropped, so "a/./b" becomes "a/b".
                DOT -> continue
                tu.d_2 -> continue
                else -> removedDotDot.add(part)
            }
        }
        val count: Int = removedDotDot.size
        // Segments are joined with no trailing separator.
        while (index < count) {
            if (index > 0) result.G0(separator!!)
            result.G0(removedDotDot[index])
            index++
        }
        // An empty result becomes ".", so "a/.." with normalize gives ".".
        if (result.b == 0L)
            result.G0(DOT)
        return bv1(result.h(result.b))
    }

    @JvmStatic
    fun getSeparator(b: Byte): tu {
        return when (b) {
            '\\'.code.toByte() -> BACKSLASH
            '/'.code.toByte() -> SLASH
            else -> throw IllegalArgumentException("not a directory separator: $b")
        }
    }

    @JvmStatic
    fun toSeparator(s: String): tu {
        return when (s) {
            "\\" -> BACKSLASH
            "/" -> SLASH
            else -> throw IllegalArgumentException("not a directory separator: $s")
        }
    }
}
