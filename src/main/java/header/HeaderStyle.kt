package header

/** How a sheet's header is drawn; STANDARD keeps the sheet's own title bar. */
enum class HeaderStyle {
    STANDARD
}
