/*
 * Tests the KmsMediaObjectType union over the four empty struct types. They check construction,
 * type checking, and switching the set field. They check round trips through the binary, compact,
 * JSON and tuple protocols, Java serialization, and copying. They also check ordering by field and
 * lookup of fields by id, by name and through metadata. roundTrip writes and reads one union of
 * each kind, and all() fixes the order pipeline, element, pad, mixer, which the comparison test
 * relies on.
 */
package com.dramedex.kms.thrift.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

import com.dramedex.kms.thrift.api.KmsMediaObjectType._Fields;

public class KmsMediaObjectTypeTest {

	// One union of each kind, in field order.
	private static KmsMediaObjectType[] all() {
		return new KmsMediaObjectType[] {
				KmsMediaObjectType.pipeline(new KmsMediaPipeline()),
				KmsMediaObjectType.element(new KmsMediaElement()),
				KmsMediaObjectType.pad(new KmsMediaPad()),
				KmsMediaObjectType.mixer(new KmsMediaMixer()) };
	}

	// Round-trips every kind and returns the bytes written for the last one.
	private static int roundTrip(TProtocolFactory factory) throws TException {
		TMemoryBuffer buffer = null;
		for (KmsMediaObjectType written : all()) {
			// A fresh buffer per union keeps each read from seeing earlier bytes, so the returned
			// length counts only the last union, the mixer.
			buffer = new TMemoryBuffer(16);
			written.write(factory.getProtocol(buffer));
			KmsMediaObjectType read = new KmsMediaObjectType();
			// The reader uses the same memory buffer, so it consumes exactly what the writer just
			// put there.
			read.read(factory.getProtocol(buffer));
			assertEquals(written, read);
		}
		return buffer.length();
	}

	@Test
	public void buildsAndReadsAUnion() {
		KmsMediaPad pad = new KmsMediaPad();
		KmsMediaObjectType union = KmsMediaObjectType.pad(pad);
		assertSame(pad, union.getPad());
		assertTrue(new KmsMediaObjectType(_Fields.ELEMENT, new KmsMediaElement())
				.isSetElement());
		ClassCastException wrong = assertThrows(ClassCastException.class,
				() -> new KmsMediaObjectType(_Fields.PAD, new KmsMediaMixer()));
		// The expected message names both the declared class and the class actually passed.
		assertTrue(wrong.getMessage().contains("KmsMediaPad"));
		assertTrue(wrong.getMessage().contains("KmsMediaMixer"));
		assertThrows(NullPointerException.class, () -> union.setPipeline(null));
		union.setMixer(new KmsMediaMixer());
		assertTrue(union.isSetMixer());
		assertFalse(union.isSetPad());
		// After setMixer, asking for the pad throws, and the message names the field that is
		// actually set.
		RuntimeException unset = assertThrows(RuntimeException.class,
				() -> union.getPad());
		assertTrue(unset.getMessage().contains("mixer"));
	}

	@Test
	public void standardSchemeRoundTrips() throws TException {
		roundTrip(new TBinaryProtocol.Factory());
		roundTrip(new TCompactProtocol.Factory());
		roundTrip(new TJSONProtocol.Factory());
	}

	@Test
	public void standardSchemeSkipsWhatItDoesNotKnow() throws TException {
		TMemoryBuffer buffer = new TMemoryBuffer(64);
		TProtocol out = new TBinaryProtocol(buffer);
		// A union whose field id this one does not know.
		out.writeFieldBegin(new TField("future", TType.I32, (short) 9));
		out.writeI32(7);
		out.writeFieldStop();
		// A known id with a type other than struct.
		out.writeFieldBegin(new TField("pad", TType.STRING, (short) 3));
		out.writeString("pad");
		out.writeFieldStop();
		// A pad from a peer whose struct has fields.
		out.writeFieldBegin(new TField("pad", TType.STRUCT, (short) 3));
		out.writeFieldBegin(new TField("name", TType.STRING, (short) 1));
		out.writeString("pad");
		out.writeFieldBegin(new TField("size", TType.I64, (short) 2));
		out.writeI64(5);
		out.writeFieldStop();
		// The first stop closes the peer's pad struct and the second closes the union.
		out.writeFieldStop();
		out.writeString("after");
		TProtocol in = new TBinaryProtocol(buffer);
		KmsMediaObjectType read = new KmsMediaObjectType();
		read.read(in);
		// Both the unknown id 9 and the pad sent as a string are skipped, so the union reads as
		// unset.
		assertFalse(read.isSet());
		read.read(in);
		assertFalse(read.isSet());
		read.read(in);
		assertTrue(read.isSetPad());
		// Reading the marker intact proves that every skipped byte was consumed and the stream
		// stayed aligned.
		assertEquals("after", in.readString());
	}

	@Test
	public void tupleSchemeRoundTrips() throws TException {
		// The field id alone: a struct without fields adds no bytes.
		assertEquals(1, roundTrip(new TTupleProtocol.Factory()));
		TMemoryBuffer buffer = new TMemoryBuffer(16);
		// Id 9 names no field, so the tuple read is expected to fail instead of skipping, since
		// this scheme carries no type with the value.
		new TTupleProtocol(buffer).writeI16((short) 9);
		assertThrows(TProtocolException.class,
				() -> new KmsMediaObjectType().read(new TTupleProtocol(buffer)));
	}

	@Test
	public void javaSerializationRoundTrips() throws Exception {
		KmsMediaObjectType written = KmsMediaObjectType.element(new KmsMediaElement());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(written);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
				bytes.toByteArray()));
		assertEquals(written, in.readObject());
	}

	@Test
	public void copiesHoldTheirOwnValue() {
		KmsMediaObjectType original = KmsMediaObjectType.pad(new KmsMediaPad());
		for (KmsMediaObjectType copy : new KmsMediaObjectType[] {
				original.deepCopy(), new KmsMediaObjectType(original) }) {
			assertEquals(original, copy);
			// Both copy paths must produce a new pad object while the unions stay equal.
			assertNotSame(original.getPad(), copy.getPad());
		}
	}

	@Test
	public void comparesByFieldThenValue() {
		KmsMediaObjectType[] all = all();
		for (int i = 1; i < all.length; i++) {
			// All values compare as 0, so order comes from field id alone: pipeline (1) before
			// element (2) before pad (3) before mixer (4).
			assertTrue(all[i - 1].compareTo(all[i]) < 0);
			assertTrue(all[i].compareTo(all[i - 1]) > 0);
			assertFalse(all[i - 1].equals(all[i]));
		}
		KmsMediaObjectType other = KmsMediaObjectType.pipeline(new KmsMediaPipeline());
		assertEquals(all[0], other);
		assertEquals(all[0].hashCode(), other.hashCode());
		assertEquals(0, all[0].compareTo(other));
	}

	@Test
	public void looksUpFields() {
		assertSame(_Fields.PAD, _Fields.findByThriftId(3));
		// Ids 0 and 5 lie outside the four fields 1 to 4.
		assertNull(_Fields.findByThriftId(5));
		assertThrows(IllegalArgumentException.class,
				() -> _Fields.findByThriftIdOrThrow(0));
		assertSame(_Fields.MIXER, _Fields.findByName("mixer"));
		assertNull(_Fields.findByName("nothing"));
		assertSame(_Fields.ELEMENT, new KmsMediaObjectType().fieldForId(2));
		FieldMetaData pipeline = FieldMetaData.getStructMetaDataMap(
				KmsMediaObjectType.class).get(_Fields.PIPELINE);
		assertEquals("pipeline", pipeline.fieldName);
		assertSame(KmsMediaPipeline.class,
				((StructMetaData) pipeline.valueMetaData).structClass);
	}

}
