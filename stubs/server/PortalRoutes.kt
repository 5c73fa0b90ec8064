// Stand-in backend (see Server.kt): the web pages on portal.example, with their text in portal.json.
package server

object PortalRoutes : Area {
    private val pages = Json.data("portal.json")

    override val routes: Map<String, (Call) -> Reply> = pages.keySet().filter { it.startsWith("/") }.associateWith { path ->
        val page = pages.getAsJsonObject(path)
        val title = page.get("title").asString
        val html = "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>" +
            page.getAsJsonArray("paragraphs").joinToString("") { "<p>${it.asString}</p>" } + "</body></html>";
        { _: Call -> page(html) }
    }
}
