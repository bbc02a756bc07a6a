/*
 * Declares CodeDao as an interface with no members of its own.
 */
package app.codes.data

interface CodeDao
