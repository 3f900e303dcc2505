package base

/** The screens' base class under the name the card listeners take it by. */
typealias ClickHost = app.content2.BaseActivity
