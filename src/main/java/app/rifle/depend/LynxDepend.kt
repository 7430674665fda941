package app.rifle.depend

import app.rifle.host.ContainerCallback

/**
 * The app's side of a Lynx container host; the app adds nothing to the host's own behaviour.
 */
class LynxDepend : ContainerCallback
