/*
 * Holds a team record: a long id, four b_2 fields (name, description, icon, extraInfo), a level
 * byte, a long timestamp and a list of Integer tags. a passes them to ostream in declaration order
 * with the tag list preceded by its size, and b sets them from istream in that same order. clone
 * uses the copy constructor, and equals, hashCode and toString each cover all eight fields.
 */
package app.protocol;

import java.util.ArrayList;

public class TeamInfo implements com.goldhuman.Common.b.a_2 {
	public long id;
	public com.goldhuman.Common.b_2 name;
	public com.goldhuman.Common.b_2 description;
	public byte level;
	public com.goldhuman.Common.b_2 icon;
	public long timestamp;
	public com.goldhuman.Common.b_2 extraInfo;
	public ArrayList tags;

	public TeamInfo () {
		id = 0L;
		name = new com.goldhuman.Common.b_2();
		description = new com.goldhuman.Common.b_2();
		level = 0;
		icon = new com.goldhuman.Common.b_2();
		timestamp = 0L;
		extraInfo = new com.goldhuman.Common.b_2();
		tags = new ArrayList();
	}

	public TeamInfo (TeamInfo rhs) {
		id = rhs.id;
		name = new com.goldhuman.Common.b_2(rhs.name);
		description = new com.goldhuman.Common.b_2(rhs.description);
		level = rhs.level;
		icon = new com.goldhuman.Common.b_2(rhs.icon);
		timestamp = rhs.timestamp;
		extraInfo = new com.goldhuman.Common.b_2(rhs.extraInfo);
		tags = new ArrayList();
		// Tags are immutable Integer boxes, so the copied list can share them with rhs without
		// either list's changes reaching the other.
		tags.addAll(rhs.tags);
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(id);
		ostream.a(name);
		ostream.a(description);
		ostream.a(level);
		ostream.a(icon);
		ostream.a(timestamp);
		ostream.a(extraInfo);
		ostream.b(tags.size());
		for (java.util.Iterator it9 = tags.iterator(); it9.hasNext();) {
			// Each tag must be an Integer; a Long or any other type here throws
			// ClassCastException.
			int _element = (Integer)it9.next();
			ostream.a(_element);
		}
		return ostream;
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		id = istream.h();
		// The b_2 fields are replaced by the objects istream.j() returns rather than filled in
		// place.
		name = istream.j();
		description = istream.j();
		level = istream.e();
		icon = istream.j();
		timestamp = istream.h();
		extraInfo = istream.j();
		// Tags are appended to the existing list, so b expects the empty list of a freshly built
		// instance. A count of 0 or less reads no tags.
		for (int i = istream.i(); i > 0; --i) {
			int _element = istream.g();
			tags.add(_element);
		}
		return istream;
	}

	public final Object clone()
	{
		return new TeamInfo(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof TeamInfo)) {
				b = false;
			} else {
				TeamInfo rhs = (TeamInfo)obj;
				if(this.id != rhs.id)
					b = false;
				else if(!this.name.equals(rhs.name))
					b = false;
				else if(!this.description.equals(rhs.description))
					b = false;
				else if(this.level != rhs.level)
					b = false;
				else if(!this.icon.equals(rhs.icon))
					b = false;
				else if(this.timestamp != rhs.timestamp)
					b = false;
				else if(!this.extraInfo.equals(rhs.extraInfo))
					b = false;
				else if(!this.tags.equals(rhs.tags))
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		i += (int)this.id;
		i += this.name.hashCode();
		i += this.description.hashCode();
		// level is a byte and is sign-extended, so -2 subtracts 2, while the long fields are
		// narrowed to their low 32 bits.
		i += this.level;
		i += this.icon.hashCode();
		i += (int)this.timestamp;
		i += this.extraInfo.hashCode();
		i += this.tags.hashCode();
		return i;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.id).append(",");
		// Each b_2 field is shown as the letter B followed by what its k() returns.
		sb.append("B").append(this.name.k()).append(",");
		sb.append("B").append(this.description.k()).append(",");
		sb.append(this.level).append(",");
		sb.append("B").append(this.icon.k()).append(",");
		sb.append(this.timestamp).append(",");
		sb.append("B").append(this.extraInfo.k()).append(",");
		sb.append(this.tags).append(",");
		sb.append(")");
		return sb.toString();
	}


}
