/*
 * Empty interface; CommentLoginGuideFragment's presenter is declared under this type.
 */
package app.login.guide2

interface LoginGuideContract {
}
