package app.player

object PatchHolder {

    /**
     * Nullable and global; callers must handle it being unset.
     */
    var hook: PatchHook? = null

    interface PatchHook
}
