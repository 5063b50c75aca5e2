package model

/** One entry of the editor's tool strip; membershipOnly tools carry the membership badge. */
class EditToolItem(
    val iconRes: Int,
    val toolType: EditToolType,
    val label: String,
    val membershipOnly: Boolean
)
