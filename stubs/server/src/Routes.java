// Stand-in server for tests and the start script (not part of the app): the path table.
// One route a line: API[:key] METHOD path op collection [options]
//   API   M = main API and v2 ApiRest, under /api/ (answer {"success","message","data"});
//         S = social API, under /mobile/ (answer {"isSuccesful","status","message", key: ...}).
//   op    obj (stored object), me (user named by hash/token), list, get (coll,coll2: from the first store that has it), find (get with
//         every filter given), add, put (get, else add),
//         set, del, push (to=field, or to=@field: into the node a "**.field" criterion found),
//         take (out of its list the node a "**.field" criterion found; from=list,... where to look, to=list: put it there).
//   v=field:value,...  values the route stores on add/set; own=field[[]]: the request's user stored too; now=field: the time too;
//   at=@  set stores into the node a "**.field" criterion found (e.g. one player of a match), not the record.
//   out=ok  answer true (for calls the app reads as Boolean).
//   msg=none  a success carries no "message" (the app reads any message there as a refusal).
//   if=param[:value],...  the route serves only requests that carry these parameters (with that value; else the next route of the path).
//   none=value  a parameter with this value sets no criterion; dow=param:field  the weekday (1 Monday..7) of a date parameter as criterion.
//   by=field  the request's user's id stored on set; each=param:field  add stores one record for each element of a list parameter.
//   part: a list field (in=field) of the first matching record of coll[,coll2]. mine, pull, roster, join, leave, proposals, propose, lineup, team,
//         week, assistance: answers derived from several stores (Competitions.java); match (lock=take/free: its edit),
//         draw / results (their "matches" ids filled from the matches store, "clashes" ids from clash_matches; a clash's
//         score and a final's teams from its matches; results: round=i only the i-th round's), order (page=field:base: its page names it), enrol,
//         played (a team's appearances, each with the score and status of its clash, from its matches, or of its match).
//   is=field:recField  the answer carries field = whether the request's user is the one recField (a path a.b) names.
//   rel=field:coll:key[:own]  the answer carries field = coll's records whose key holds the record's own field (default id);
//         key,key2: by the store (get coll,coll2) the record came from (a federation's competitions by federation_id).
//   rank=field:by[:crit...],...  list: highest by first, field = the place by by among what the criteria but crit... match.
//   place=field:by:same  the answer (a record) carries field = its place by by among coll's records sharing its same field.
//   cards (home cards, a card's count= from its target's store, of a record with a user_id the user's own), price (what each paying player owes): Competitions.java.
//   ad=key  the answer carries the seed's object under key as its "advertisement" (a list screen's banner).
//   f=param:field,...  request parameters used as criteria (and stored under field on add/set; field -: neither);
//   p=var:field,...    path variables stored under another field; {id} means the id field (id=field);
//                      field a|b: a record whose a or b holds the value; field~: a part of it, case aside;
//                      field[]: the (list) field shares an element with the list sent; list.a.b: an element's a.b.
//   u=field[:userField]  the record belongs to the request's user (criteria on reads, stored on add).
//   save (set, else add); stamp (every match gets the v= values; into=field: into that map field; now=field: the time);
//         tag / untag (the request's user's id added to / taken from the list field to=); booking (as=view: Bookings.java; page=field:base: a block's payment page, naming it).
//   has=field:list[:1]  each record answered carries field = whether the user's id is in its list (:1 as 1/0); has=field:coll.list:key,...
//         so does each map under a key... at any depth, by the list of coll's record with its id (a competition's clubs); with=field:coll:list  the
//         answer carries field = coll's records whose list holds the user's id; pick=field:prefix  the user's fields prefix...
//   keep=param:field  a device parameter stored (e.g. the push token); out=me  answer the request's user; map.a: a map's field.
//   Social ops (Social.java): reply, quit, group, members, image, ban, role (a group's members); event (a match and its
//         teams), cut (remove, answer it), enter (by=param:member|player|guest: a player joins a team), drop (a team
//         entry leaves), mark (only the v= values; at=@ into the node), result (the sets sent),
//         flip (to=field, 0/1), suggest (players to add), days / matches (criteria the app sends; t=types when none);
//         say (a message sent), unread (the user's unread messages), read (the user read them), home (their count);
//         ranking (a group's classification from its played matches and ranking_configurations); device (the user's own
//         record, a new one named as the main user of its uuid; with the name/lastname PlayerDevice reads). S:group(s) answers: as the user sees them.
final class Routes {
    static final String TABLE = """
        # ---- config, home, settings
        M GET v3/appconfig obj appconfig
        M GET v3/home cards home
        M GET v2/settings obj settings with=clubs:clubs:fans has=favorite:fans pick=data_protect:data_protect_
        M GET v3/device/check obj social_status
        M GET v1/cities list cities
        M POST v2/settings/search-cities list cities f=name:name~
        M GET v1/towns list towns f=city_id
        M GET v2/settings/countries list countries
        M GET v2/settings/phone-codes list phone_codes
        M GET v2/settings/nationalities list nationalities
        M GET v3/tutorial/sections list tutorials
        M GET v3/tutorial/section/tutorials list tutorial_details f=id:section_id,language
        M GET v3/getWeather booking weather as=weather
        # ---- users (v1/checkuser and v3/appconfig are also what the v2 ApiRest asks; a user stored with category_id, country_id,
        #      city_id, phone_code_id or nationality_id carries that record of its store: Server.USER_REFS)
        M GET v1/login find users f=email,password place=position:points:category_id
        M GET v2/login/facebook find users f=email place=position:points:category_id
        M POST v1/register add users uuid=hash,uuid f=phone_code:phone_code_id
        M POST v2/register add users uuid=hash,uuid
        M GET v1/checkuser me users place=position:points:category_id
        M GET v1/my-profile me users place=position:points:category_id
        M POST v1/my-profile/update set users f=hash
        M GET v1/private-profile/ get users f=player_id:id place=position:points:category_id
        M GET v1/player/{id} get users p=id:uuid|id place=position:points:category_id
        M GET v1/searchuser list users f=q:name~
        M POST v1/token set users f=hash keep=token:push_token out=ok
        M POST v2/update-policy set users f=hash out=ok
        M POST v2/player/change-visibility set users f=hash v=visible:1 out=ok
        M POST v2/request-category-change add category_requests u=user_id out=ok
        M POST v3/send-validation add validations u=user_id
        M POST v3/check-user-validated get validations u=user_id
        M POST v2/send-email add emails u=user_id out=ok
        M GET v1/search-federate-user list pre_register_users f=federation_id,license
        M POST v2/federation/v2/devices/sync-profile-federate-user set users f=hash
        M GET v2/federation/v2/devices/get-federated-players list users f=q:name~
        M GET v2/federation/v2/devices/profile/{id} get federate_profiles
        M GET v3/player/historic/{id} list historic p=id:player_id
        M POST v2/advertisement/{id}/report add ad_reports p=id:advertisement_id out=ok
        # ---- rankings
        M GET v2/ranking list users f=category:category_id,q:name~,country:country.id,province:city.id rank=position_province:points:name~,position:points:name~:city.id
        M GET v1/ranking list users f=tour:tour_ids[],category:category_id,q:name~ rank=position_province:points:name~
        M GET v2/federation/v2/devices/ranking list users f=federation:federation_id,age_level:category.ageLevel,genre:genre~,name:name~ rank=position_province:points:name~
        M GET v2/organization/ranking list users f=club_id:organization_ids[],category:category_id,q:name~ rank=position_province:points:name~
        # ---- clubs
        M GET v3/clubs list clubs ad=club_ads f=q:name~,province:city.id,country:city.country_id has=favorite:fans
        M GET v1/club/{id} get clubs,federations has=favorite:fans rel=competitions:tournaments:club_id,federation_id
        M POST v1/club/{id}/add-favorite tag clubs to=fans out=ok
        M DELETE v1/club/{id}/delete-favorite untag clubs to=fans out=ok
        M GET v1/clubs/federations/ list federations
        # ---- court booking
        M GET v1/booking/clubs/ list clubs
        M GET v1/booking/club/{id}/ list reservation_dates p=id:club_id
        M GET v1/booking/{id}/ booking reservations as=v1
        M POST v3/booking/v1/get-user-info booking reservations as=history u=user_id
        M POST v3/booking/v1/get-booking-info booking reservations as=detail f=uuid
        M POST v3/booking/v1/cancel del reservations f=uuid u=user_id
        M GET v3/booking/v1/get-clubs-info booking suscriptions as=clubs
        M POST v3/booking/v1/create-query add searches id=search_id u=user_id
        M POST v3/booking/v1/stream booking searches as=stream f=search_id
        M POST v3/booking/v1/block booking reservations as=hold u=user_id v=status:blocked page=payment_url:https://pay.courts.example/tpv
        M POST v3/booking/v1/book booking reservations as=hold u=user_id v=status:accepted
        M POST v3/booking/v1/cancel-block del reservations f=uuid
        M POST v3/booking/v1/social/assign booking reservations as=assign f=uuid u=user_id
        M POST v3/payment/v1/brainTree/token obj braintree_token
        M POST v3/payment/v1/brainTree/transaction booking reservations as=pay f=booking_uuid:uuid
        M:data.cards POST v3/payment/v1/user/cards list payment_cards f=user_uuid
        M POST v3/payment/v1/card/delete del payment_cards f=card_id:id,user_uuid
        # ---- tournaments, leagues, tours, matches
        M GET v1/competitions/tournaments list tournaments f=club_id,status,q:name~,province:club.city.id,country_id:club.city.country_id has=favorite:clubs.fans:club,clubs
        M GET v2/federation/v2/devices/competitions/tournaments list tournaments f=federation_id,status,q:name~ has=favorite:clubs.fans:club,clubs
        M GET v1/competitions/tournament/{id}/ get tournaments has=favorite:clubs.fans:club,clubs
        M GET v1/competitions/tournament/{id}/schedule get schedules p=id:competition_id
        M GET v1/competitions/tournament/{id}/comments list comments p=id:competition_id
        M POST v1/competitions/tournament/{id}/add-comment add comments p=id:competition_id u=user_id own=player now=created_at
        M POST v1/competitions/tournament/{id}/enroll add inscriptions p=id:competition_id u=user_id out=ok
        M GET v2/competitions/tournament/{id}/livescore draw livescores p=id:competition_id f=category:category.id
        M GET v2/competitions/tournament/{id}/finalists draw finalists p=id:competition_id
        M GET v2/competitions/tournament/{id_league}/standings/{id_category} get standings
        M GET v2/competitions/tournament/{id_league}/results/{id_category} results group_results
        M GET v1/bracket draw stages f=category_id
        M GET v2/competitions/leagues list leagues f=club_id,status,country_id,q:name~ has=favorite:clubs.fans:club,clubs
        M GET v2/competitions/league/{id}/ get leagues has=favorite:clubs.fans:club,clubs
        M GET v2/competitions/league/{id_league}/comments list comments p=id_league:competition_id
        M POST v2/competitions/league/{id}/add-comment add comments p=id:competition_id u=user_id own=player now=created_at
        M GET v2/competitions/league/{id_league}/teams/{id_category} list group_teams
        M GET v2/competitions/league/{id_league}/results/{id_category} results group_results
        M GET v2/competitions/league/{id_league}/standings/{id_category} get standings
        M GET v2/competitions/{id}/clashes-results/{category_id} results clash_results p=id:id_league,category_id:id_category
        M GET v2/competitions/{competition_id}/clashes/{clash_id} results clash_matches
        M GET v2/competitions/{id}/clashes/{clash_id}/wall list comments p=id:-
        M GET v2/competitions/{id}/clashes/{clash_id}/matches/{match_id}/config get line_up_configs p=id:competition_id
        M POST v2/competitions/{id}/clashes/{clash_id}/matches/{match_id}/line-up lineup line_up_configs p=id:competition_id ids=player1_id,player2_id out=ok
        M POST v2/clash/{id}/add-comment add comments p=id:clash_id u=user_id own=player now=created_at
        M GET v2/clash/{clash_id}/schedule-proposal proposals clash_schedules
        M POST v2/clash/{clash_id}/schedule-proposal propose clash_schedules out=ok
        M GET v2/complaints/types list complaint_types
        M POST v2/add-complaint add complaints u=user_id out=ok
        M GET v2/competitions/{competition_id}/team/search-player list users f=q:name~ p=competition_id:-
        M GET v2/team/{team_id}/appearances played appearances
        M GET v2/team/{id_team}/profile get teams p=id_team:id is=editable:captain.id
        M POST v2/team/{id_team}/edit team teams p=id_team:id out=ok
        M GET v2/tours list tours f=club_id,status,q:name~,country_id
        M GET v2/tour/{id} get tour_details rel=tournaments:tournaments:id[]:tournament_ids
        M GET v1/match/{id}/ match matches
        M GET v1/match/{id}/results match matches
        M POST v1/match/{id}/startEditing match matches lock=take
        M POST v1/match/{id}/endEditing match matches lock=free
        M POST v2/match/{id_match}/edit-result match matches p=id_match:id
        M POST v2/match/{id_match}/validate match matches p=id_match:id
        M GET v1/match/{id}/comments list comments p=id:match_id
        M POST v1/match/{id}/add-comment add comments p=id:match_id u=user_id own=player now=created_at
        M DELETE v1/comment/{id} del comments
        M POST v1/comment/{id}/report add comment_reports p=id:comment_id out=ok
        # ---- inscriptions and payments
        M GET v2/my-inscriptions mine inscriptions
        M GET v1/inscription/get-available-categories part tournaments,leagues f=competition_id:id in=categories
        M GET v2/federation/v2/devices/inscription/get-available-categories part tournaments,leagues f=competition_id:id in=categories
        M:data.categories GET v2/inscription/get-team-available-categories part tournaments,leagues f=competition_id:id in=categories
        M DELETE v1/delete-inscription del inscriptions f=id
        M DELETE v2/federation/v2/devices/inscription/{competition_team_id}/cancel del inscriptions p=competition_team_id:id
        M GET v2/payment/tpv/amount/ price payment_amounts f=competitionCategoryId:category_id
        M POST v2/payment/tpv/generate-order-league-team order transactions page=url:https://pay.courts.example/tpv
        M POST v2/payment/tpv/generate-order-solo/ order transactions page=url:https://pay.courts.example/tpv
        M POST v2/federation/v2/devices/competition/{competition_id}/post-inscription enrol inscriptions page=federative_url:https://pay.courts.example/federative
        M POST v3/payment/competition order inscriptions u=user_id f=user_host:- page=payment_url:https://pay.courts.example/competition msg=none
        M POST v3/payment/competition/secondary order payment_competitions page=payment_url:https://pay.courts.example/competition/secondary msg=none
        M GET v2/payment/tpv/payment-data-info get user_payment_data u=user_id
        M POST v2/payment/tpv/delete-payment-data del user_payment_data u=user_id
        M POST v2/payment/tpv/update-payment-method-to-cash set inscriptions f=competition_team:id,player:- v=payment_mode_selected:2 out=ok
        M GET v2/payment-historic list purchases u=user_id
        # ---- pulls
        M GET v1/competitions/pulls list pulls f=category_id,province:club.city.id none=0
        M GET v1/competitions/pull/{id} pull pulls
        M GET v1/competitions/pull/{id}/inscriptions roster pull_inscriptions p=id:pull_id is=monitor:monitor_id
        M POST v1/competitions/pull/{id}/enroll join pulls
        M DELETE v1/competitions/pull/{id}/cancel-inscription take pull_inscriptions p=id:pull_id f=player:**.player_id u=monitor_id if=player
        M DELETE v1/competitions/pull/{id}/cancel-inscription leave pulls
        M POST v1/competitions/pull/{id}/inscription/wait-to-list take pull_inscriptions p=id:pull_id f=player:**.player_id u=monitor_id from=wait_list to=inscribed out=ok
        M POST v2/competitions/pull/{id}/finalize set pulls v=status:0 out=ok
        M GET v1/competitions/pull/{id}/comments list comments p=id:pull_id
        M POST v1/competitions/pull/{id}/add-comment add comments p=id:pull_id u=user_id own=player now=created_at
        # ---- notifications
        M GET v1/notifications list notifications u=user_id
        M POST v1/notifications/received stamp notifications f=id_notifications:id[] u=user_id into=info now=received_at out=me
        M POST v1/notifications/read stamp notifications f=id_notifications:id[] u=user_id into=info v=read:1 out=me
        M DELETE v1/notifications/delete del notifications f=id_notifications:id u=user_id
        M POST v1/add-province add notification_provinces u=user_id out=ok
        M DELETE v1/delete-province del notification_provinces u=user_id
        M GET v2/notifications/edit-settings/ obj notification_settings_config
        M GET v2/notifications/edit-settings/{type_id} get notification_settings u=user_id
        M POST v2/notifications/restore-settings/{type_id} save notification_settings u=user_id v=levels:[],schedule:[]
        M POST v2/notifications/edit-settings/{type_id}/change-status flip notification_settings u=user_id to=status
        M POST v2/notifications/store-settings/ save notification_settings f=type_id u=user_id
        # ---- monitors
        M GET v2/monitors list monitors f=q:name~,levels:level_ids[],ages:age_ids[],province:clubs.city.id none=0
        M GET v2/monitor/{id} get monitors is=me:player_id
        M GET v2/monitor/{id}/players list users p=id:monitor_id
        M GET v2/monitor/{id}/search-players list users f=q:name~ p=id:-
        M GET v2/monitor/{id}/availability week availability_hours p=id:monitor_id
        M POST v2/monitor/{id_monitor}/store-availability add availability_hours p=id_monitor:monitor_id f=age:age_id,level:level_id each=days:day_id out=ok
        M POST v2/monitor/{id_monitor}/update-availability/{id_availability} set availability_hours p=id_availability:id,id_monitor:monitor_id f=age:age_id,level:level_id out=ok
        M DELETE v2/monitor/{id}/delete-availability/{id_availability} del availability_hours p=id:monitor_id,id_availability:id
        M GET v2/monitor/{id}/assistance assistance pupil_hours p=id:monitor_id
        M POST v2/monitor/{id_monitor}/confirm-assistance/{id_assistance} add assistance_confirmations out=ok
        M POST v2/monitor/{id_monitor}/store-player-assistance add pupil_hours p=id_monitor:monitor_id out=ok
        M GET v2/monitor/{id}/schedule list availability_hours p=id:monitor_id dow=date:day_id
        # ---- shop
        M GET v2/shop/config obj shop_config
        M GET v2/shop/items list shop_items f=q:title~,b:store_brand_id,c:category_id u=fans if=f:true has=favourite:fans:1
        M GET v2/shop/items list shop_items f=q:title~,b:store_brand_id,c:category_id has=favourite:fans:1
        M POST v2/shop/favourite tag shop_items f=item:id to=fans if=action:add out=ok
        M POST v2/shop/favourite untag shop_items f=item:id to=fans out=ok

        # ==== social API
        S:* POST get-home-data/ home messages
        S:data POST shared/list/category list social_categories
        S:data POST shared/list/club list social_clubs f=name:name~
        S:data POST shared/list/country list social_countries
        S:data POST shared/list/province list provinces f=idCountry
        S:objectTypes POST object/list list object_types
        S POST log-out/ me
        S POST change-language/ set players u=idPlayer:idPlayer
        S:* POST is-premium/ get premium u=idPlayer:idPlayer
        S:playerDevice POST add-user/ device players f=uuid:playerUuid id=idPlayer
        S:amessages POST unread-messages/ unread messages
        S:amessages POST unread-messages-group/ unread messages f=idGroup:idgroup
        S POST read-messages-group/ read messages f=idGroup:idgroup
        S:messageGroupPlayer POST send-message/ say messages f=idGroup:idgroup,idMatchRSS:idmatchrss,idChallenge:idchallenge,idinternal:id,image:path
        S:data POST chat/message/list list messages f=idObjectType,idObject
        S:data POST chat/message/add say messages f=idObjectType,idObject,text:textmessage,data:path
        S:data POST chat/message/get get messages f=uuid
        S:groups POST my-groups/ list groups u=players.idPlayer:idPlayer
        S:group POST get-group/ get groups f=idGroup
        S:group POST confirm-group/ reply groups f=idGroup
        S:group POST leave-group/ quit groups f=idGroup
        S:group POST add-group/ group groups id=idGroup
        S:path POST edit-group-image/ image groups f=idGroup
        S:group POST edit-group/ set groups f=idGroup,type:-
        S:group POST add-players-group/ members groups f=idGroup
        S:group POST remove-group-player/ ban groups
        S:group POST change-group-role/ role groups
        S:group POST sounds-group/ set groups f=idGroupRSSPlayer:**.idGroupRSSPlayer at=@
        S:players POST find-players/ list players f=text:namePlayer~
        S:matchesRankingClassification POST matches-ranking-positions/ ranking events f=idGroup:idGroupRSS
        S:matchesRankingConfiguration POST match-ranking-configuration/ get ranking_configurations f=idGroup
        S POST configure-match-ranking/ save ranking_configurations f=idGroup
        S:url POST get-url-ranking-rules/ obj ranking_rules
        S:events POST get-events/ matches events
        S:matchschallenges POST get-matchs-challenge/ matches events u=**.idPlayer:idPlayer
        S:challenges POST get-challenges/ matches events
        S:event POST get-event/ get events f=idMatchRSS
        S:event POST new-event/ event events id=idMatchRSS f=idGroup:idGroupRSS,datematch:dateMatch v=type:1,state:1,cancel:0
        S:event POST edit-event/ event events id=idMatchRSS f=idGroup:idGroupRSS,datematch:dateMatch
        S:event POST delete-event/ cut events f=idMatchRSS
        S:event POST signup-event/ enter events f=idMatchRSS by=idTeamGroupPlayer:member
        S:event POST signout-event/ drop events f=idMatchRSS,idTeamGroupPlayer:**.idTeamGroupPlayer
        S:event POST confirmed-event/ mark events f=idMatchRSS,idTeamGroupPlayer:**.idTeamGroupPlayer at=@ v=confirmed:1
        S:event POST refuse-event/ drop events f=idMatchRSS,idTeamGroupPlayer:**.idTeamGroupPlayer
        S:event POST set-result/ result events f=idMatchRSS
        S:event POST validate-result/ mark events f=idMatchRSS v=state:3
        S:event POST delete-event-result/ mark events f=idMatchRSS v=state:2,sets:[],confirmedResultTeam1:0,confirmedResultTeam2:0
        S:challenge POST new-challenge/ event events id=idMatchRSS f=idGroup:idGroupRSS,datematch:dateMatch v=type:2,state:1,cancel:0
        S:challenge POST edit-challenge/ event events id=idMatchRSS f=idGroup:idGroupRSS,datematch:dateMatch
        S:challenge POST signout-challenge/ drop events f=idMatchRSS,idTeamGroupPlayer:**.idTeamGroupPlayer
        S:challenge POST refuse-challenge/ drop events f=idMatchRSS,idTeamGroupPlayer:**.idTeamGroupPlayer
        S:challenge POST confirmed-challenge/ mark events f=idMatchRSS,idTeamGroupPlayer:**.idTeamGroupPlayer at=@ v=confirmed:1
        S:challenge POST addpartner-challenge/ enter events f=idMatchRSS by=idgrouprsspartner:member
        S:challenge POST set-result-challenge/ result events f=idMatchRSS
        S:challenge POST validate-result-challenge/ mark events f=idMatchRSS v=state:3
        S:data POST match/public/list matches events t=4,5
        S:data POST match/list/days days events
        S:data POST match/list/day matches events
        S:data POST match/create event events id=idMatchRSS
        S:data POST private-match-create/ event events id=idMatchRSS v=type:3,state:1,cancel:0
        S:data POST match/get get events f=uuid
        S:data POST match/toggle-auto-accept flip events f=uuidMatch:uuid to=autoInscription
        S:data POST match/booking/unlink set events f=uuidMatch:uuid v=uuidBooking:
        S:data POST private-match-edit/ set events f=idMatch:idMatchRSS
        S:data POST private-match-cancel/ set events f=idMatch:idMatchRSS v=cancel:1
        S:data POST match/player/add enter events f=uuidTeam:**.uuidTeam by=uuidPlayer:player
        S:data POST match/unregistered-player/add enter events f=uuidTeam:**.uuidTeam by=uuidPlayerUnregistered:guest
        S:data POST match/player/leave drop events f=uuidMatch:uuid u=**.idPlayer:idPlayer
        S:data POST match/player/accept mark events f=uuidTeamGroupPlayer:**.uuidTeamGroupPlayer at=@ v=confirmed:1
        S:data POST match/player/reject drop events f=uuidTeamGroupPlayer:**.uuidTeamGroupPlayer
        S:data POST match/player/remove drop events f=uuidTeamGroupPlayer:**.uuidTeamGroupPlayer
        S:data POST match/result/set result events f=uuidTeamGroupPlayer:**.uuidTeamGroupPlayer
        S:data POST match/result/validate mark events f=uuidTeamGroupPlayer:**.uuidTeamGroupPlayer v=state:3
        S:data POST match/result/delete mark events f=uuidTeamGroupPlayer:**.uuidTeamGroupPlayer v=state:2,sets:[],confirmedResultTeam1:0,confirmedResultTeam2:0
        S:data POST match/player/suggested suggest players
        S:data POST unregistered-player/add add unregistered_players id=idPlayerUnregistered uuid=uuid
        """;
}
