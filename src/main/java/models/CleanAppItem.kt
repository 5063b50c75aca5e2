package models

/** CleanerService's name for the one junk/app row class, model.CleanAppItem. */
typealias CleanAppItem = model.CleanAppItem
