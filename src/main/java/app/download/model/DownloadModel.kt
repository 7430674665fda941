package app.download.model

import app.download.event.CompleteListener

/** The ad's download controller, handed to the task with each click. */
class DownloadModel : CompleteListener
