/*
 * Pairs one board with a list of links in a single immutable value.
 */
package com.selvalor.readonly.models

data class BoardAndLinks constructor(
    val board: Board,
    val links: List<Link>
)
