package models

import java.io.Serializable

/**
 * A row of the listing screen handed to its item action (ListingItemJob).
 */
class ListingItem : Serializable
