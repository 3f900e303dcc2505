package adapters

/** adapter.QuoteAdapter under the name the upgrade screen keeps its lists' adapters. */
typealias QuoteAdapter = adapter.QuoteAdapter<Any>
