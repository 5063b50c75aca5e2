package j4

/** The R8 name under which the group-row provider casts its adapter: ExpandableAdapter. */
typealias a_2 = ExpandableAdapter
