package app.search.suggest;

/**
 * 综合页回调
 */
public class GeneralSearchCallback extends SearchCallback<GeneralSearchLoader> {
}
