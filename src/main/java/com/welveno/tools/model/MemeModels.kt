package com.welveno.tools.model

/** The meme (emots) class list's reply; nothing in the module reads its fields yet. */
class MemeClassModel

/** One page of memes; nothing in the module reads its fields yet. */
class MemeModel
