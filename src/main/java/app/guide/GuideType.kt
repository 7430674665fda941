/*
 * Enumerates guide kinds; NO_NEED is the default and means no guide.
 */
package app.guide

enum class GuideType{
    COMMENT,SEARCH_RESULT, NO_NEED;
}
