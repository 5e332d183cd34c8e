{"Results":[
{"ID":1,"COUNTRYA":"France","COUNTRYB":"Brazil","GOALA":"2","GOALB":"1","VENUE":"Lusail","DATE":"2026-06-11","FLAGA":"fr.png","FLAGB":"br.png"},
{"ID":2,"COUNTRYA":"Japan","COUNTRYB":"Ghana","GOALA":"0","GOALB":"0","VENUE":"Doha","DATE":"2026-06-12","FLAGA":"jp.png","FLAGB":"gh.png"},
{"ID":3,"COUNTRYA":"Mexico","COUNTRYB":"Sweden","GOALA":"3","GOALB":"2","VENUE":"Al Rayyan","DATE":"2026-06-13","FLAGA":"mx.png","FLAGB":"se.png"},
{"ID":4,"COUNTRYA":"Peru","COUNTRYB":"Chile","GOALA":"1","GOALB":"4","VENUE":"Al Wakrah","DATE":"2026-06-14","FLAGA":"pe.png","FLAGB":"cl.png"},
{"ID":5,"COUNTRYA":"France","COUNTRYB":"Japan","GOALA":"1","GOALB":"1","VENUE":"Al Khor","DATE":"2026-06-15","FLAGA":"fr.png","FLAGB":"jp.png"},
{"ID":6,"COUNTRYA":"Brazil","COUNTRYB":"Ghana","GOALA":"2","GOALB":"0","VENUE":"Lusail","DATE":"2026-06-16","FLAGA":"br.png","FLAGB":"gh.png"},
{"ID":7,"COUNTRYA":"Mexico","COUNTRYB":"Peru","GOALA":"0","GOALB":"1","VENUE":"Doha","DATE":"2026-06-17","FLAGA":"mx.png","FLAGB":"pe.png"},
{"ID":8,"COUNTRYA":"Sweden","COUNTRYB":"Chile","GOALA":"5","GOALB":"3","VENUE":"Al Rayyan","DATE":"2026-06-18","FLAGA":"se.png","FLAGB":"cl.png"}
]}
