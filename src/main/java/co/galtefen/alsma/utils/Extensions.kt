/*
 * Declares an empty object with no members.
 */
package co.galtefen.alsma.utils

object Extensions
