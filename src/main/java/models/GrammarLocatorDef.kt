/*
 * Maps a code block's language name to a Prism4j grammar. The C-like languages share one builder,
 * cLike, and its flags add Kotlin's triple-quoted strings and JavaScript's template strings;
 * Python and JSON have their own builders. Each call to grammar builds a new grammar, while the
 * keyword lists and the shared number and operator patterns are built once in the companion.
 * Comments and strings come first in every grammar, so their text is claimed before keywords or
 * numbers inside them can match.
 */
package models

import io.noties.prism4j.GrammarLocator
import io.noties.prism4j.Prism4j
import io.noties.prism4j.Prism4j.grammar
import io.noties.prism4j.Prism4j.pattern
import io.noties.prism4j.Prism4j.token
import java.util.regex.Pattern

/**
 * The Prism4j grammars for the code blocks the chat shows: the C-like languages (Java, Kotlin,
 * JavaScript), Python and JSON. Token names are those the Prism4j themes colour.
 */
class GrammarLocatorDef : GrammarLocator {

    /**
     * The name is lowercased first, so "Kotlin" and "KT" both reach the Kotlin grammar; any name
     * not listed here yields null.
     */
    override fun grammar(prism4j: Prism4j, language: String): Prism4j.Grammar? =
        when (language.lowercase()) {
            "clike" -> cLike("clike", emptyList())
            "java" -> cLike("java", JAVA_KEYWORDS)
            "kotlin", "kt" -> cLike("kotlin", KOTLIN_KEYWORDS, tripleQuoted = true)
            "javascript", "js" -> cLike("javascript", JS_KEYWORDS, backtick = true)
            "python", "py" -> python()
            "json" -> json()
            else -> null
        }

    /**
     * Holds every name, aliases included, that grammar answers with a grammar.
     */
    override fun languages(): Set<String> = LANGUAGES

    private fun cLike(
        name: String,
        keywords: List<String>,
        tripleQuoted: Boolean = false,
        backtick: Boolean = false
    ): Prism4j.Grammar {
        val strings = mutableListOf<Prism4j.Pattern>()
        // This goes ahead of the plain string pattern, so """a""" is taken whole rather than as
        // the empty string "" followed by "a".
        if (tripleQuoted) strings.add(pattern(re(""""{3}[\s\S]*?"{3}"""), false, true))
        if (backtick) strings.add(pattern(re("""`(?:\\[\s\S]|[^\\`])*`"""), false, true))
        // The two flags are lookbehind (off) and greedy (on); greedy lets a string claim text that
        // another token has already matched.
        strings.add(pattern(re(""""(?:\\.|[^"\\\r\n])*"|'(?:\\.|[^'\\\r\n])*'"""), false, true))
        val tokens = mutableListOf(
            token(
                "comment",
                pattern(re("""/\*[\s\S]*?(?:\*/|$)"""), false, true),
                pattern(re("""(^|[^\\:])//.*"""), true, true)
            ),
            token("string", strings)
        )
        if (keywords.isNotEmpty()) {
            // All keywords go into one alternation between word boundaries; clike passes no
            // keywords and skips this step, because an empty list would give \b(?:)\b, which
            // matches empty text.
            tokens.add(token("keyword", pattern(re("""\b(?:${keywords.joinToString("|")})\b"""))))
        }
        tokens.add(token("boolean", pattern(re("""\b(?:true|false|null)\b"""))))
        // Any capitalised word counts, so constants such as MAX_SIZE are coloured as class names
        // too.
        tokens.add(token("class-name", pattern(re("""\b[A-Z]\w*"""))))
        // The lookahead leaves the "(" out of the token, so in foo (x) only foo is coloured.
        tokens.add(token("function", pattern(re("""\b[a-zA-Z_$][\w$]*(?=\s*\()"""))))
        tokens.add(token("number", NUMBER))
        tokens.add(token("operator", OPERATOR))
        tokens.add(token("punctuation", pattern(re("""[{}\[\];(),.:]"""))))
        return grammar(name, tokens)
    }

    private fun python(): Prism4j.Grammar = grammar(
        "python",
        token("comment", pattern(re("""(^|[^\\])#.*"""), true, true)),
        token(
            "string",
            pattern(re("""(?:[rubf]{1,2})?("{3}|'{3})[\s\S]*?\1""", Pattern.CASE_INSENSITIVE), false, true),
            pattern(re("""(?:[rubf]{1,2})?("|')(?:\\.|(?!\1)[^\\\r\n])*\1""", Pattern.CASE_INSENSITIVE), false, true)
        ),
        token("builtin", pattern(re("""@\w+(?:\.\w+)*"""))),
        token("keyword", pattern(re("""\b(?:${PYTHON_KEYWORDS.joinToString("|")})\b"""))),
        token("boolean", pattern(re("""\b(?:True|False|None)\b"""))),
        token("function", pattern(re("""\b[a-zA-Z_]\w*(?=\s*\()"""))),
        token("number", NUMBER),
        token("operator", OPERATOR),
        token("punctuation", pattern(re("""[{}\[\];(),.:]""")))
    )

    private fun json(): Prism4j.Grammar = grammar(
        "json",
        token("property", pattern(re(""""(?:\\.|[^\\"\r\n])*"(?=\s*:)"""), false, true)),
        token("string", pattern(re(""""(?:\\.|[^\\"\r\n])*"(?!\s*:)"""), false, true)),
        token("number", pattern(re("""-?\b\d+(?:\.\d+)?(?:e[+-]?\d+)?\b""", Pattern.CASE_INSENSITIVE))),
        token("punctuation", pattern(re("""[{}\[\],]"""))),
        token("operator", pattern(re(""":"""))),
        token("boolean", pattern(re("""\b(?:true|false)\b"""))),
        token("keyword", pattern(re("""\bnull\b""")))
    )

    private companion object {
        val LANGUAGES = setOf("clike", "java", "kotlin", "kt", "javascript", "js", "python", "py", "json")

        val JAVA_KEYWORDS = listOf(
            "abstract", "assert", "break", "case", "catch", "class", "const", "continue", "default",
            "do", "else", "enum", "extends", "final", "finally", "for", "goto", "if", "implements",
            "import", "instanceof", "interface", "native", "new", "package", "private", "protected",
            "public", "return", "static", "super", "switch", "synchronized", "this", "throw",
            "throws", "transient", "try", "var", "void", "volatile", "while", "boolean", "byte",
            "char", "double", "float", "int", "long", "short", "record", "yield"
        )
        val KOTLIN_KEYWORDS = listOf(
            "abstract", "as", "break", "by", "catch", "class", "companion", "const", "constructor",
            "continue", "data", "do", "else", "enum", "final", "finally", "for", "fun", "get", "if",
            "import", "in", "init", "inline", "interface", "internal", "is", "lateinit", "object",
            "open", "operator", "out", "override", "package", "private", "protected", "public",
            "return", "sealed", "set", "super", "suspend", "this", "throw", "try", "typealias",
            "val", "var", "vararg", "when", "where", "while"
        )
        val JS_KEYWORDS = listOf(
            "async", "await", "break", "case", "catch", "class", "const", "continue", "debugger",
            "default", "delete", "do", "else", "export", "extends", "finally", "for", "from",
            "function", "get", "if", "import", "in", "instanceof", "let", "new", "of", "return",
            "set", "static", "super", "switch", "this", "throw", "try", "typeof", "undefined",
            "var", "void", "while", "with", "yield"
        )
        val PYTHON_KEYWORDS = listOf(
            "and", "as", "assert", "async", "await", "break", "class", "continue", "def", "del",
            "elif", "else", "except", "finally", "for", "from", "global", "if", "import", "in",
            "is", "lambda", "nonlocal", "not", "or", "pass", "print", "raise", "return", "try",
            "while", "with", "yield"
        )

        // Matches hex such as 0xFF, decimals such as 3.14, .5 and 1e-3, and a trailing f, d or l;
        // case-insensitive, so 0XFF and 10L count.
        val NUMBER: Prism4j.Pattern = pattern(
            re("""\b0x[\da-f]+\b|(?:\b\d+(?:\.\d*)?|\B\.\d+)(?:e[+-]?\d+)?[fdl]?""", Pattern.CASE_INSENSITIVE)
        )
        // A run of operator characters forms one token, so "!==" is coloured as a single operator.
        val OPERATOR: Prism4j.Pattern = pattern(re("""[-+*/%=!<>&|^~?]+"""))

        fun re(regex: String, flags: Int = 0): Pattern = Pattern.compile(regex, flags)
    }
}
