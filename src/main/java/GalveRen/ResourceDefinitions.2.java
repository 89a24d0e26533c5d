package GalveRen;
import java.util.Hashtable;
import java.util.List;

public class ResourceDefinitions {

	private Hashtable<String, String> lookup = new Hashtable<>();

	private static void addDefinitions(List<String[]> defs) {
		// Each array holds a kind first, then alternating key and value strings, so the count
		// after the kind must stay even.
		defs.add(new String[] {
		  "TABLE", "title", "EventDestinations",
		  "description", "Create, update, query and delete event destinations.",
		  "other:select", "core/event_destinations;core/event_destinations/{id}",
		  "other:insert", "core/event_destinations",
		  "other:update", "core/event_destinations/{id}",
		  "other:delete", "core/event_destinations/{id}",
		  "other:fixedparam", "include=webhook_endpoint.url"});
		// A view lists only select paths, separated by ';'.
		defs.add(new String []{
		  "VIEW", "title", "ThinEvents",
		  "description", "Query the available thin events in Stripe using the Event's Id or the Id of the object on which events have happened for the last thirty days.",
		  "other:select", "core/events?object_id={related_object/id};core/events/{id}"});
	}

}
